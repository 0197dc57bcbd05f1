/*
 * Defines fixed integer identifiers for notification-related views and attributes as constants in
 * the nested Id class, which other code reads by name. Every value is an inline constant except
 * dataBinding, a blank final set in the static initializer. Because of that, dataBinding is not a
 * compile-time constant: callers read it at run time and cannot use it as a switch case label.
 */
package com.android.notification.ids;

public final class ResourceIds {

    public static final class Id {
        public static final int action_container = 2131296314;
        public static final int action_divider = 2131296316;
        public static final int action_image = 2131296317;
        public static final int action_text = 2131296325;
        public static final int actions = 2131296326;
        public static final int async = 2131296353;
        public static final int blocking = 2131296378;
        public static final int chronometer = 2131296711;
        /**
         * Declared without a value, so the static block below must assign it exactly once or the
         * class does not compile.
         */
        public static final int dataBinding;
        public static final int forever = 2131296909;
        public static final int icon = 2131296955;
        public static final int icon_group = 2131296956;
        public static final int info = 2131297061;
        public static final int italic = 2131297076;
        public static final int line1 = 2131297106;
        public static final int line3 = 2131297107;
        public static final int normal = 2131297246;
        public static final int notification_background = 2131297247;
        public static final int notification_main_column = 2131297249;
        public static final int notification_main_column_container = 2131297250;
        public static final int right_icon = 2131297646;
        public static final int right_side = 2131297647;
        public static final int text = 2131297787;
        public static final int text2 = 2131297788;
        public static final int time = 2131297808;
        public static final int title = 2131297815;

        static {
            dataBinding = 2131296770;
        }
    }
}
