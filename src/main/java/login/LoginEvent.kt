package login

/** Posted on the RxBus when the user has logged in. */
class LoginEvent
