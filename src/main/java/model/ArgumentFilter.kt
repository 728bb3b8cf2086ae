package model

/** Arguments of a task that a follow-up task (an extension) takes over: those naming the model. */
object ArgumentFilter {
    val allowedNames: Set<String> = setOf("valmedex_version", "modelOptions")
}
