/*
 * libot24_sofia -- stand-in for the SIP stack and the provider's switch.
 *
 * A plain stand-in, in C against JNI, for the native library that net.ot24.sip.SofiaJni loads (the
 * Sofia-SIP user agent in the real app) together with the SIP switch at the far end. It opens no
 * socket: each native call is answered the way the switch answers it, through SofiaJni's Java
 * method callback(int event, int status, String data), called on the thread that sits in runNative.
 *   createNative     (23 nua_r_set_params, 200); a proxy URI without a host fails with -1
 *   regsitarNative   (29 nua_r_register, 200), or the next status set by FarEnd.registerReplies
 *   inviteNative     (uri, sdp, callerId) the far end rings, then answers with the fee header:
 *                    (31 nua_r_invite, 180, "200|feename=standard;rate=0.1"), (7 nua_i_state, 3),
 *                    (7, 4, "<answer SDP>"), (5 nua_i_active, 200)
 *   hangupNative     (6 nua_i_terminated, 200)
 *   infoNative       the body (DTMF) is kept for FarEnd.lastInfo
 * The far end is driven by a test through the static natives of the test-only class
 * net.ot24.sip.FarEnd, which act on the stack created last:
 *   callIn(number)   an incoming call: (1 nua_i_invite, 100, number), (7, 6 early);
 *                    answerNative then gives (5, 200), declineNative (6, 603)
 *   bye()            the far end hangs up: (6, 200), or (6, 487) while the call still rings
 * Built by the Maven build into target/native/libot24_sofia.so, found through java.library.path.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

enum { CALL_NONE, CALL_RINGING, CALL_ACTIVE };

typedef struct event {
	int ev, status;
	char *data;
	struct event *next;
} event;

/* One stack per createNative. Never freed, so a late call on a destroyed handle stays harmless. */
typedef struct stack {
	event *head, *tail;
	int stopped;
	int call;
} stack;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t cond = PTHREAD_COND_INITIALIZER;
static stack *current;
static int replies[16];
static int nreplies;
static char last_info[256];

static const char *ANSWER_SDP =
	"v=0\r\no=switch 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\n"
	"m=audio 40000 RTP/AVP 18 101\r\na=rtpmap:18 G729/8000\r\na=rtpmap:101 telephone-event/8000\r\n";

/* lock held */
static void post(stack *s, int ev, int status, const char *data) {
	event *e = calloc(1, sizeof *e);
	e->ev = ev;
	e->status = status;
	e->data = data ? strdup(data) : NULL;
	if (s->tail)
		s->tail->next = e;
	else
		s->head = e;
	s->tail = e;
	pthread_cond_broadcast(&cond);
}

/* lock held; NULL for a handle that is 0 or destroyed */
static stack *live(jlong ctx) {
	stack *s = (stack *)(intptr_t)ctx;
	return (s && !s->stopped) ? s : NULL;
}

JNIEXPORT jlong JNICALL Java_net_ot24_sip_SofiaJni_createNative(JNIEnv *env, jobject thiz, jboolean loopback, jstring proxyUri) {
	const char *uri = (*env)->GetStringUTFChars(env, proxyUri, NULL);
	int ok = strncmp(uri, "sip:", 4) == 0 && uri[4] != '\0' && uri[4] != ':';
	(*env)->ReleaseStringUTFChars(env, proxyUri, uri);
	if (!ok)
		return -1;
	stack *s = calloc(1, sizeof *s);
	pthread_mutex_lock(&lock);
	current = s;
	post(s, 23, 200, NULL);
	pthread_mutex_unlock(&lock);
	return (jlong)(intptr_t)s;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_runNative(JNIEnv *env, jobject thiz, jlong ctx) {
	stack *s = (stack *)(intptr_t)ctx;
	jclass cls = (*env)->GetObjectClass(env, thiz);
	jmethodID cb = (*env)->GetMethodID(env, cls, "callback", "(IILjava/lang/String;)I");
	if (!s || !cb)
		return -1;
	pthread_mutex_lock(&lock);
	for (;;) {
		while (!s->head && !s->stopped)
			pthread_cond_wait(&cond, &lock);
		if (s->stopped)
			break;
		event *e = s->head;
		s->head = e->next;
		if (!s->head)
			s->tail = NULL;
		pthread_mutex_unlock(&lock);
		jstring data = e->data ? (*env)->NewStringUTF(env, e->data) : NULL;
		(*env)->CallIntMethod(env, thiz, cb, e->ev, e->status, data);
		if (data)
			(*env)->DeleteLocalRef(env, data);
		free(e->data);
		free(e);
		if ((*env)->ExceptionCheck(env))
			return -1;
		pthread_mutex_lock(&lock);
	}
	pthread_mutex_unlock(&lock);
	return 0;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_destroyNative(JNIEnv *env, jobject thiz, jlong ctx) {
	pthread_mutex_lock(&lock);
	stack *s = live(ctx);
	if (s) {
		s->stopped = 1;
		while (s->head) {
			event *e = s->head;
			s->head = e->next;
			free(e->data);
			free(e);
		}
		s->tail = NULL;
		if (current == s)
			current = NULL;
		pthread_cond_broadcast(&cond);
	}
	pthread_mutex_unlock(&lock);
	return s ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_regsitarNative(JNIEnv *env, jobject thiz, jlong ctx, jstring host,
		jint port, jstring user, jstring password, jint expires) {
	pthread_mutex_lock(&lock);
	stack *s = live(ctx);
	if (s) {
		int status = 200;
		if (nreplies > 0) {
			status = replies[0];
			memmove(replies, replies + 1, --nreplies * sizeof replies[0]);
		}
		post(s, 29, status, NULL);
	}
	pthread_mutex_unlock(&lock);
	return s ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_unregisterNative(JNIEnv *env, jobject thiz, jlong ctx) {
	pthread_mutex_lock(&lock);
	stack *s = live(ctx);
	if (s)
		post(s, 30, 200, NULL); /* nua_r_unregister */
	pthread_mutex_unlock(&lock);
	return s ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_inviteNative(JNIEnv *env, jobject thiz, jlong ctx, jstring phone,
		jstring sdp, jstring callerId) {
	/* "sip:<number>@<host>" and an offer with an audio line, else the switch refuses the call */
	const char *uri = (*env)->GetStringUTFChars(env, phone, NULL);
	const char *offer = (*env)->GetStringUTFChars(env, sdp, NULL);
	int ok = strncmp(uri, "sip:", 4) == 0 && uri[4] != '@' && strchr(uri, '@') != NULL
		&& strncmp(offer, "m=audio ", 8) == 0;
	(*env)->ReleaseStringUTFChars(env, sdp, offer);
	(*env)->ReleaseStringUTFChars(env, phone, uri);
	int ret = -1;
	pthread_mutex_lock(&lock);
	stack *s = live(ctx);
	if (s && ok && s->call == CALL_NONE) {
		s->call = CALL_ACTIVE;
		post(s, 31, 180, "200|feename=standard;rate=0.1");
		post(s, 7, 3, NULL);
		post(s, 7, 4, ANSWER_SDP);
		post(s, 5, 200, NULL);
		ret = 0;
	}
	pthread_mutex_unlock(&lock);
	return ret;
}

static jint end_call(jlong ctx, int from, int status) {
	int ret = -1;
	pthread_mutex_lock(&lock);
	stack *s = live(ctx);
	if (s && s->call == from) {
		s->call = CALL_NONE;
		post(s, 6, status, NULL);
		ret = 0;
	}
	pthread_mutex_unlock(&lock);
	return ret;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_hangupNative(JNIEnv *env, jobject thiz, jlong ctx) {
	return end_call(ctx, CALL_ACTIVE, 200);
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_cancelNative(JNIEnv *env, jobject thiz, jlong ctx) {
	return end_call(ctx, CALL_ACTIVE, 487);
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_declineNative(JNIEnv *env, jobject thiz, jlong ctx) {
	return end_call(ctx, CALL_RINGING, 603);
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_answerNative(JNIEnv *env, jobject thiz, jlong ctx, jstring sdp) {
	int ret = -1;
	pthread_mutex_lock(&lock);
	stack *s = live(ctx);
	if (s && s->call == CALL_RINGING) {
		s->call = CALL_ACTIVE;
		post(s, 5, 200, NULL);
		ret = 0;
	}
	pthread_mutex_unlock(&lock);
	return ret;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_SofiaJni_infoNative(JNIEnv *env, jobject thiz, jlong ctx, jstring content) {
	int ret = -1;
	const char *body = (*env)->GetStringUTFChars(env, content, NULL);
	pthread_mutex_lock(&lock);
	stack *s = live(ctx);
	if (s && s->call == CALL_ACTIVE) {
		strncpy(last_info, body, sizeof last_info - 1);
		ret = 0;
	}
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, content, body);
	return ret;
}

/* The far end, for tests (net.ot24.sip.FarEnd). */

JNIEXPORT jint JNICALL Java_net_ot24_sip_FarEnd_callIn(JNIEnv *env, jclass cls, jstring number) {
	int ret = -1;
	const char *num = (*env)->GetStringUTFChars(env, number, NULL);
	pthread_mutex_lock(&lock);
	if (current && current->call == CALL_NONE) {
		current->call = CALL_RINGING;
		post(current, 1, 100, num);
		post(current, 7, 6, NULL);
		ret = 0;
	}
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, number, num);
	return ret;
}

JNIEXPORT jint JNICALL Java_net_ot24_sip_FarEnd_bye(JNIEnv *env, jclass cls) {
	int ret = -1;
	pthread_mutex_lock(&lock);
	if (current && current->call != CALL_NONE) {
		post(current, 6, current->call == CALL_RINGING ? 487 : 200, NULL);
		current->call = CALL_NONE;
		ret = 0;
	}
	pthread_mutex_unlock(&lock);
	return ret;
}

JNIEXPORT void JNICALL Java_net_ot24_sip_FarEnd_registerReplies(JNIEnv *env, jclass cls, jintArray statuses) {
	pthread_mutex_lock(&lock);
	nreplies = (*env)->GetArrayLength(env, statuses);
	if (nreplies > 16)
		nreplies = 16;
	(*env)->GetIntArrayRegion(env, statuses, 0, nreplies, replies);
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL Java_net_ot24_sip_FarEnd_lastInfo(JNIEnv *env, jclass cls) {
	pthread_mutex_lock(&lock);
	jstring s = (*env)->NewStringUTF(env, last_info);
	pthread_mutex_unlock(&lock);
	return s;
}
