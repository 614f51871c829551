/*
 * Declares no methods; PlayerHolder implements it only as a type.
 */
package app.editor.core.timeline;

public interface TimelineCallback {
}
