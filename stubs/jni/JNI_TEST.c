/*
 * Stand-in for the native library JNI_TEST, which is absent from the repo.
 * JNITest loads it; Java_com_dorvilin_test_JNITest_source returns the sum
 * of the int array it is given.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_dorvilin_test_JNITest_source(JNIEnv *env, jobject obj, jintArray source)
{
    jsize n = (*env)->GetArrayLength(env, source);
    jint *a = (*env)->GetIntArrayElements(env, source, NULL);
    jint sum = 0;
    for (jsize i = 0; i < n; i++) {
        sum += a[i];
    }
    (*env)->ReleaseIntArrayElements(env, source, a, JNI_ABORT);
    return sum;
}
