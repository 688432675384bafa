package app.auth.ui

/**
 * Pushes an edited field value into [formState] and forwards the updated state
 * to [onChange]. [selector] picks the field that receives the value
 * (0=field2, 1=field5, 2=field6, 3=field0, otherwise field1).
 */
class FieldValueUpdater(
    val onChange: (FormState) -> kotlin.Unit,
    val formState: FormState,
    val selector: Int,
) : (String) -> kotlin.Unit {
    /**
     * Copies from the formState captured at construction, so the instance has to be rebuilt
     * whenever formState changes or earlier edits are lost.
     */
    override fun invoke(value: String) {
        when (selector) {
            0 -> onChange.invoke(formState.copy(field2 = value))
            1 -> onChange.invoke(formState.copy(field5 = value))
            2 -> onChange.invoke(formState.copy(field6 = value))
            3 -> onChange.invoke(formState.copy(field0 = value))
            else -> onChange.invoke(formState.copy(field1 = value))
        }
    }
}
