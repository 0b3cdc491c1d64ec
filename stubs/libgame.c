/* Stand-in for libgame, the cocos2d-x engine (C++) of the game: the JNI side of crossfire's
 * native methods. Each call prints one line through Java's System.out, e.g.
 * "engine: smsReturn(0)", so that the console and the tests see what reached the engine. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, sys,
            (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

/* head is the call up to its string argument, e.g. "smsReturn(" */
static void sayString(JNIEnv *env, const char *head, jstring s) {
    char line[8192];
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(line, sizeof line, "engine: %s%s)", head, c ? c : "null");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    say(env, line);
}

static void sayInt(JNIEnv *env, const char *name, jint n) {
    char line[128];
    snprintf(line, sizeof line, "engine: %s(%d)", name, (int) n);
    say(env, line);
}

#define FN(name) JNICALL Java_qmqs_t0629_z02_crossfire_##name
#define STRING_CALL(name) JNIEXPORT void FN(name)(JNIEnv *env, jclass c, jstring s) { sayString(env, #name "(", s); }
#define EMPTY_CALL(name) JNIEXPORT void FN(name)(JNIEnv *env, jclass c) { say(env, "engine: " #name "()"); }

STRING_CALL(isSDK)
STRING_CALL(returnMMPayInfo)
STRING_CALL(mmjhm)
STRING_CALL(returncellphoneInfo)
STRING_CALL(smsReturn)
STRING_CALL(yhid)
STRING_CALL(SDKtext)
EMPTY_CALL(didOpenUnlock)
EMPTY_CALL(menuClicked)
EMPTY_CALL(didCloseUnlock)

JNIEXPORT void FN(userResolution)(JNIEnv *env, jclass c, jint n) { sayInt(env, "userResolution", n); }
JNIEXPORT void FN(returnSimType)(JNIEnv *env, jclass c, jint n) { sayInt(env, "returnSimType", n); }
JNIEXPORT void FN(cmgameMusicConfig)(JNIEnv *env, jclass c, jboolean b) { say(env, b ? "engine: cmgameMusicConfig(true)" : "engine: cmgameMusicConfig(false)"); }

JNIEXPORT void FN(NativeCallback)(JNIEnv *env, jclass c, jint id, jstring s) {
    char head[64];
    snprintf(head, sizeof head, "NativeCallback(%d, ", (int) id);
    sayString(env, head, s);
}
