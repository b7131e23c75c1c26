/*
 * Stands in for SvrIFace2, the C++ process designer's native library behind
 * DesignerImpl (the designer's IDesigner callback). It records what it is told,
 * one line a call, in the file named by the environment variable DESIGNER_LOG
 * (else on standard output), and answers a ping with the message pinged.
 */
#include <stdio.h>
#include <stdlib.h>
#include "com_ibm_btools_internal_comm_DesignerImpl.h"

static void record(JNIEnv *env, const char *call, jstring a, jstring b, jstring c, jint n, int args)
{
    const char *path = getenv("DESIGNER_LOG");
    FILE *out = path ? fopen(path, "a") : stdout;
    jstring s[3] = { a, b, c };
    int i;
    if (out == NULL) return;
    fputs(call, out);
    for (i = 0; i < args && i < 3; i++) {
        const char *v = s[i] ? (*env)->GetStringUTFChars(env, s[i], NULL) : NULL;
        fprintf(out, " %s", v ? v : "null");
        if (v) (*env)->ReleaseStringUTFChars(env, s[i], v);
    }
    if (args > 3) fprintf(out, " %d", (int) n);
    fputc('\n', out);
    if (path) fclose(out); else fflush(out);
}

JNIEXPORT jstring JNICALL Java_com_ibm_btools_internal_comm_DesignerImpl_ping(JNIEnv *env, jobject self, jstring msg)
{
    record(env, "ping", msg, NULL, NULL, 0, 1);
    return msg;
}

JNIEXPORT void JNICALL Java_com_ibm_btools_internal_comm_DesignerImpl_inform(JNIEnv *env, jobject self, jstring msg)
{
    record(env, "inform", msg, NULL, NULL, 0, 1);
}

JNIEXPORT void JNICALL Java_com_ibm_btools_internal_comm_DesignerImpl_informObjectModified(JNIEnv *env, jobject self,
    jstring a, jstring b, jstring c, jint type)
{
    record(env, "informObjectModified", a, b, c, type, 4);
}

JNIEXPORT void JNICALL Java_com_ibm_btools_internal_comm_DesignerImpl_informObjectDeleted(JNIEnv *env, jobject self,
    jstring a, jstring b, jstring c, jint type)
{
    record(env, "informObjectDeleted", a, b, c, type, 4);
}

JNIEXPORT void JNICALL Java_com_ibm_btools_internal_comm_DesignerImpl_informObjectAdded(JNIEnv *env, jobject self,
    jstring a, jstring b, jstring c, jint type)
{
    record(env, "informObjectAdded", a, b, c, type, 4);
}

JNIEXPORT jstring JNICALL Java_com_ibm_btools_internal_comm_DesignerImpl_getName(JNIEnv *env, jclass cls)
{
    const char *name = getenv("DESIGNER_NAME");
    return (*env)->NewStringUTF(env, name ? name : "Designer");
}
