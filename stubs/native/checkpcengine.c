/*
 * Stand-in for the PC transfer engine's native library: each native method of
 * com.dranonia.litetransfersdk.CheckPCWrapper hands its call, minus the wrapper object, to the
 * static method of the same name and signature in the Java stand-in standin.CheckPCEngine.
 */
#include <jni.h>

#define ENGINE "standin/CheckPCEngine"
#define CB "Lcom/dranonia/litetransfersdk/CheckPCCallback;"
#define RELAY "Lcom/dranonia/mpfile/RelayHttpMgrInfo;"
#define STR "Ljava/lang/String;"
#define FN(name) Java_com_dranonia_litetransfersdk_CheckPCWrapper_##name

static jclass engine(JNIEnv *env, const char *name, const char *sig, jmethodID *method) {
    jclass cls = (*env)->FindClass(env, ENGINE);
    *method = cls ? (*env)->GetStaticMethodID(env, cls, name, sig) : NULL;
    return *method ? cls : NULL;
}

#define CALL_VOID(name, sig, ...) { jmethodID m; jclass c = engine(env, #name, sig, &m); \
    if (c) (*env)->CallStaticVoidMethod(env, c, m, __VA_ARGS__); }
#define CALL_LONG(name, sig, ...) { jmethodID m; jclass c = engine(env, #name, sig, &m); \
    return c ? (*env)->CallStaticLongMethod(env, c, m, __VA_ARGS__) : 0; }

JNIEXPORT jlong JNICALL FN(createOperator)(JNIEnv *env, jobject self, jobject callback)
CALL_LONG(createOperator, "(" CB ")J", callback)

JNIEXPORT jlong JNICALL FN(initGlobalFunc)(JNIEnv *env, jobject self) {
    jmethodID m;
    jclass c = engine(env, "initGlobalFunc", "()J", &m);
    return c ? (*env)->CallStaticLongMethod(env, c, m) : 0;
}

JNIEXPORT void JNICALL FN(forceDestoryResource)(JNIEnv *env, jobject self, jlong op)
CALL_VOID(forceDestoryResource, "(J)V", op)

JNIEXPORT void JNICALL FN(exitMPFile)(JNIEnv *env, jobject self, jlong op)
CALL_VOID(exitMPFile, "(J)V", op)

JNIEXPORT void JNICALL FN(cancelAllDownloadToJNI)(JNIEnv *env, jobject self, jlong op)
CALL_VOID(cancelAllDownloadToJNI, "(J)V", op)

JNIEXPORT void JNICALL FN(cancelDownloadToJNI)(JNIEnv *env, jobject self, jlong op, jlong task)
CALL_VOID(cancelDownloadToJNI, "(JJ)V", op, task)

JNIEXPORT void JNICALL FN(setHeaderInfoToJNI)(JNIEnv *env, jobject self, jlong op, jbyteArray key)
CALL_VOID(setHeaderInfoToJNI, "(J[B)V", op, key)

JNIEXPORT void JNICALL FN(downloadFilelistToJNI)(JNIEnv *env, jobject self, jlong op, jlong task, jstring info, jstring url)
CALL_VOID(downloadFilelistToJNI, "(JJ" STR STR ")V", op, task, info, url)

JNIEXPORT void JNICALL FN(downFilelistWithBuildConnToJNI)(JNIEnv *env, jobject self, jlong op, jlong task, jstring info,
        jstring url, jobject relay, jint type)
CALL_VOID(downFilelistWithBuildConnToJNI, "(JJ" STR STR RELAY "I)V", op, task, info, url, relay, type)

JNIEXPORT void JNICALL FN(downloadThumbToJNI)(JNIEnv *env, jobject self, jlong op, jlong task, jstring info, jstring url,
        jstring path)
CALL_VOID(downloadThumbToJNI, "(JJ" STR STR STR ")V", op, task, info, url, path)

JNIEXPORT void JNICALL FN(downloadFileToJNI)(JNIEnv *env, jobject self, jlong op, jlong task, jstring info, jstring url,
        jstring path)
CALL_VOID(downloadFileToJNI, "(JJ" STR STR STR ")V", op, task, info, url, path)

JNIEXPORT void JNICALL FN(downFileWithBuildConnToJNI)(JNIEnv *env, jobject self, jlong op, jlong task, jstring info,
        jstring url, jstring path, jobject relay, jint type)
CALL_VOID(downFileWithBuildConnToJNI, "(JJ" STR STR STR RELAY "I)V", op, task, info, url, path, relay, type)
