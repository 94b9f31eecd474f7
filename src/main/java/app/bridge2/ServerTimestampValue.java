/*
 * A field value whose description is always the label FieldValue.serverTimestamp.
 */
package app.bridge2;

public final class ServerTimestampValue extends FieldValue {
  @Override
  public final String describe() {
    return "FieldValue.serverTimestamp";
  }
}
