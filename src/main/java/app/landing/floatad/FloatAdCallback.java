/*
 * Marker interface with no methods; JsFloatAdCallback implements it.
 */
package app.landing.floatad;

public interface FloatAdCallback {
}
