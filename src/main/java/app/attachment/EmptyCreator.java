package app.attachment;

/**
 * Singleton Attachment built with null; the private constructor keeps INSTANCE the only one.
 */
public final class EmptyCreator extends Attachment {
  public static final EmptyCreator INSTANCE = new EmptyCreator();

  private EmptyCreator() {
    super(null);
  }
}
