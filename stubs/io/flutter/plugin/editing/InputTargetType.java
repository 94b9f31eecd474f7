/* Stand-in for the text input plugin's kinds of input target. */
package io.flutter.plugin.editing;

public enum InputTargetType {
    FRAMEWORK_CLIENT,
    VIRTUAL_DISPLAY_PLATFORM_VIEW,
    PHYSICAL_DISPLAY_PLATFORM_VIEW
}
