/*
 * Short-form content kinds, used by ShortFormObserver and ShortFormViewerCallback.
 */
package solrera.polling;

public enum ShortFormType {
    SHORT_FORM_PRODUCT
}
