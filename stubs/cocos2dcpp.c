/*
 * Stand-in for the game engine's native library (libcocos2dcpp): each native method that
 * NativeUtils declares says what it was handed through android.util.Log, tag "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_BelvoNix_redball4_gp_NativeUtils_updateMyBalls(JNIEnv *env, jobject self) {
    say(env, "updateMyBalls");
}

JNIEXPORT void JNICALL Java_com_BelvoNix_redball4_gp_NativeUtils_cloudLoaded(JNIEnv *env, jobject self, jint key, jbyteArray appState) {
    jsize n = (*env)->GetArrayLength(env, appState);
    jbyte *bytes = (*env)->GetByteArrayElements(env, appState, NULL);
    char text[4096];
    int at = snprintf(text, sizeof text, "cloudLoaded %d", (int) key);
    for (jsize k = 0; k < n && at < (int) sizeof text - 4; k++) at += snprintf(text + at, sizeof text - at, " %d", bytes[k]);
    (*env)->ReleaseByteArrayElements(env, appState, bytes, JNI_ABORT);
    say(env, text);
}
