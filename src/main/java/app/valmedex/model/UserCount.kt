package app.valmedex.model

import java.io.Serializable

/** The "count" block of a user profile; no caller reads a field of it. */
class UserCount : Serializable
