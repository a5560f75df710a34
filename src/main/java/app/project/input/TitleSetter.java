/*
 * Single-method contract for receiving a title as a CharSequence.
 */
package app.project.input;

public interface TitleSetter {
    void setTitle2(CharSequence title);
}
