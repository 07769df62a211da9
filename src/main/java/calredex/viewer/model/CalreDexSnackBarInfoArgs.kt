@file:JvmName("CalreDexSnackBarInfoArgs")

package calredex.viewer.model

/**
 * The snack bar as Kotlin callers build it with named arguments (`CalreDexSnackBarInfo(message = .., iconResId = ..,
 * bottomMargin = ..)`, the live chat view model): each argument left out takes the Java class's own default through
 * its default-argument constructor (empty title and texts, the default icon, the configured bottom margin, no click).
 * [resId] is the icon under the name the live more view model gives it; [actionText] and [action] are the button's text and
 * click under the live coupon view model's names.
 */
fun CalreDexSnackBarInfo(
    title: String? = null,
    message: String? = null,
    iconResId: Int? = null,
    bottomMargin: Int? = null,
    buttonText: String? = null,
    onClickButton: (() -> Unit)? = null,
    resId: Int? = null,
    actionText: String? = null,
    action: (() -> Unit)? = null,
): CalreDexSnackBarInfo {
    val iconResId = iconResId ?: resId
    val buttonText = buttonText ?: actionText
    val onClickButton = onClickButton ?: action
    var mask = 0
    if (title == null) mask = mask or 1
    if (message == null) mask = mask or 2
    if (iconResId == null) mask = mask or 4
    if (bottomMargin == null) mask = mask or 8
    if (buttonText == null) mask = mask or 0x10
    if (onClickButton == null) mask = mask or 0x20
    return CalreDexSnackBarInfo(title, message, iconResId ?: 0, bottomMargin ?: 0, buttonText, onClickButton, mask, null as kotlin.jvm.internal.DefaultConstructorMarker?)
}
