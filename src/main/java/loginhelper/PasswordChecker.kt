package loginhelper

/** Passwords too easy to guess. */
object PasswordChecker {
    /** Shorter than 8, or only digits, or only letters. */
    @JvmStatic
    fun isSimple(password: String?): Boolean =
        password == null || password.length < 8 || password.all { it.isDigit() } || password.all { it.isLetter() }
}
