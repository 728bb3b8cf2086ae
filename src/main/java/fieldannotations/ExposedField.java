package fieldannotations;

/** Marks a field that is read from outside; it has no effect. */
public @interface ExposedField {
}
