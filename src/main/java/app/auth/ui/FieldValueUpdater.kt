package app.auth.ui

/**
 * Pushes an edited field value into [formState] and forwards the updated state
 * to [onChange]. [selector] picks the field that receives the value
 * (0=email, 1=password, 2=confirmPassword, 3=firstName, otherwise lastName).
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
            0 -> onChange.invoke(formState.copy(email = value))
            1 -> onChange.invoke(formState.copy(password = value))
            2 -> onChange.invoke(formState.copy(confirmPassword = value))
            3 -> onChange.invoke(formState.copy(firstName = value))
            else -> onChange.invoke(formState.copy(lastName = value))
        }
    }
}
