/*
 * Stand-in for the push SDK's (JPush) constants class cn.jpush.android.b.f. The push SDK is not
 * served by any registry here, and push services are not rebuilt: this is a plain stand-in with
 * only the names MyReceiver compares. The values are the broadcast action and extra names the
 * manifest's intent filter for MyReceiver lists.
 */
package cn.jpush.android.b;

public final class f {

    /** Action: the device was registered for push messages. */
    public static final String a_3 = "cn.jpush.android.intent.REGISTRATION";
    /** Action: the device was unregistered. */
    public static final String b = "cn.jpush.android.intent.UNREGISTRATION";
    /** Action: a custom (JSON) push message arrived. */
    public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Action: a push notification was received. */
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Action: the user opened a push notification. */
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Extra (String): the registration id. */
    public static final String k_2 = "cn.jpush.android.REGISTRATION_ID";
    /** Extra (String): the custom message body. */
    public static final String q_2 = "cn.jpush.android.MESSAGE";
    /** Extra (int): the notification id. */
    public static final String u = "cn.jpush.android.NOTIFICATION_ID";

    private f() {
    }
}
