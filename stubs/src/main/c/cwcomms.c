/*
 * Stands in for cwcomms, the C++ designer's communication library behind
 * Debug: listen() does what the designer does on start through CSMCppProxy
 * (JNI): finds the tools' CSM (cwConnect), exports its IDesigner (cwListen)
 * in the same registry and pings CSM; endListen() withdraws the IDesigner.
 * The environment gives the registry's port (CSM_PORT), the CSM's name
 * (CSM_NAME, default CSM) and the designer's (DESIGNER_NAME, default Designer).
 */
#include <stdio.h>
#include <stdlib.h>
#include "com_ibm_btools_internal_comm_Debug.h"

static const char *env_or(const char *name, const char *value)
{
    const char *v = getenv(name);
    return v ? v : value;
}

static jclass proxy(JNIEnv *env)
{
    return (*env)->FindClass(env, "com/ibm/btools/internal/comm/CSMCppProxy");
}

/* the designer's environment comes from the process environment as it is */
JNIEXPORT void JNICALL Java_com_ibm_btools_internal_comm_Debug_setEnv(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_ibm_btools_internal_comm_Debug_listen(JNIEnv *env, jclass cls)
{
    jclass p = proxy(env);
    jint port = atoi(env_or("CSM_PORT", "1099"));
    jstring answer;
    const char *text;
    if (p == NULL) return;
    (*env)->CallStaticVoidMethod(env, p, (*env)->GetStaticMethodID(env, p, "cwConnect", "(Ljava/lang/String;I)V"),
        (*env)->NewStringUTF(env, env_or("CSM_NAME", "CSM")), port);
    if ((*env)->ExceptionCheck(env)) return;
    (*env)->CallStaticVoidMethod(env, p, (*env)->GetStaticMethodID(env, p, "cwListen", "(Ljava/lang/String;I)V"),
        (*env)->NewStringUTF(env, env_or("DESIGNER_NAME", "Designer")), port);
    if ((*env)->ExceptionCheck(env)) return;
    answer = (jstring) (*env)->CallStaticObjectMethod(env, p,
        (*env)->GetStaticMethodID(env, p, "ping", "(Ljava/lang/String;)Ljava/lang/String;"),
        (*env)->NewStringUTF(env, "designer"));
    if ((*env)->ExceptionCheck(env) || answer == NULL) return;
    text = (*env)->GetStringUTFChars(env, answer, NULL);
    printf("(cwcomms) CSM answered ping: %s\n", text);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, answer, text);
}

JNIEXPORT void JNICALL Java_com_ibm_btools_internal_comm_Debug_endListen(JNIEnv *env, jclass cls)
{
    char service[256];
    jclass p = proxy(env);
    if (p == NULL) return;
    snprintf(service, sizeof service, "//:%s/%s", env_or("CSM_PORT", "1099"), env_or("DESIGNER_NAME", "Designer"));
    (*env)->CallStaticVoidMethod(env, p, (*env)->GetStaticMethodID(env, p, "endListen", "(Ljava/lang/String;)V"),
        (*env)->NewStringUTF(env, service));
}
