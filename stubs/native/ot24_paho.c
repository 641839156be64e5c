/*
 * libot24_paho: the native side of net.ot24.mqtt.PahoJni, a thin JNI layer over the Eclipse Paho
 * MQTT C client (Debian's libpaho-mqtt-dev, synchronous MQTTClient API, MQTT 3.1.1).
 *
 * Each PahoJni instance that calls initNative gets its own MQTTClient. connect/subscribe/
 * unsubscribe/publish/disconnect go to the broker for real and return 0 on success, the Paho
 * return code otherwise. Paho's receive thread calls back, on the same PahoJni instance:
 *   int messageArrived(String topic, byte[] payload)
 *   int connectionLost(String cause)
 *   int deliveryComplete(int token)
 * Built by the Maven build (pom: exec execution "native-paho") into target/native/libot24_paho.so.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <MQTTClient.h>

#define TIMEOUT_MS 10000L

typedef struct Client {
	jobject self;         /* global reference to the PahoJni instance */
	MQTTClient handle;
	struct Client *next;
} Client;

static JavaVM *jvm;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_key_t attached;
static Client *clients;
static jmethodID midMessageArrived, midConnectionLost, midDeliveryComplete;

/* Paho's threads end on their own: detach them from the VM when they do. */
static void detach(void *vm) {
	(*(JavaVM *) vm)->DetachCurrentThread((JavaVM *) vm);
}

static JNIEnv *env_for_callback(void) {
	JNIEnv *env = NULL;
	if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) == JNI_OK) {
		return env;
	}
	if ((*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL) != JNI_OK) {
		return NULL;
	}
	pthread_setspecific(attached, jvm);
	return env;
}

static void clear_exception(JNIEnv *env) {
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionDescribe(env);
		(*env)->ExceptionClear(env);
	}
}

static Client *find(JNIEnv *env, jobject self) {
	Client *c;
	pthread_mutex_lock(&lock);
	for (c = clients; c != NULL; c = c->next) {
		if ((*env)->IsSameObject(env, c->self, self)) {
			break;
		}
	}
	pthread_mutex_unlock(&lock);
	return c;
}

static void on_connection_lost(void *context, char *cause) {
	Client *c = context;
	JNIEnv *env = env_for_callback();
	if (env == NULL) {
		return;
	}
	jstring jcause = (*env)->NewStringUTF(env, cause != NULL ? cause : "connection lost");
	(*env)->CallIntMethod(env, c->self, midConnectionLost, jcause);
	clear_exception(env);
	(*env)->DeleteLocalRef(env, jcause);
}

static int on_message_arrived(void *context, char *topicName, int topicLen, MQTTClient_message *message) {
	Client *c = context;
	JNIEnv *env = env_for_callback();
	if (env != NULL) {
		char *topic = topicLen > 0 ? strndup(topicName, topicLen) : strdup(topicName);
		jstring jtopic = (*env)->NewStringUTF(env, topic);
		jbyteArray payload = (*env)->NewByteArray(env, message->payloadlen);
		(*env)->SetByteArrayRegion(env, payload, 0, message->payloadlen, (const jbyte *) message->payload);
		(*env)->CallIntMethod(env, c->self, midMessageArrived, jtopic, payload);
		clear_exception(env);
		(*env)->DeleteLocalRef(env, payload);
		(*env)->DeleteLocalRef(env, jtopic);
		free(topic);
	}
	MQTTClient_freeMessage(&message);
	MQTTClient_free(topicName);
	return 1;
}

static void on_delivery_complete(void *context, MQTTClient_deliveryToken token) {
	Client *c = context;
	JNIEnv *env = env_for_callback();
	if (env == NULL) {
		return;
	}
	(*env)->CallIntMethod(env, c->self, midDeliveryComplete, (jint) token);
	clear_exception(env);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	jvm = vm;
	pthread_key_create(&attached, detach);
	return JNI_VERSION_1_6;
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_loadNative(JNIEnv *env, jclass cls, jint ptr) {
	midMessageArrived = (*env)->GetMethodID(env, cls, "messageArrived", "(Ljava/lang/String;[B)I");
	midConnectionLost = (*env)->GetMethodID(env, cls, "connectionLost", "(Ljava/lang/String;)I");
	midDeliveryComplete = (*env)->GetMethodID(env, cls, "deliveryComplete", "(I)I");
	if (midMessageArrived == NULL || midConnectionLost == NULL || midDeliveryComplete == NULL) {
		return -1;
	}
	return 0;
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_initNative(JNIEnv *env, jobject self, jstring url, jstring clientId) {
	if (url == NULL || clientId == NULL || find(env, self) != NULL) {
		return -1;
	}
	Client *c = calloc(1, sizeof(Client));
	const char *curl = (*env)->GetStringUTFChars(env, url, NULL);
	const char *cid = (*env)->GetStringUTFChars(env, clientId, NULL);
	int rc = MQTTClient_create(&c->handle, curl, cid, MQTTCLIENT_PERSISTENCE_NONE, NULL);
	(*env)->ReleaseStringUTFChars(env, clientId, cid);
	(*env)->ReleaseStringUTFChars(env, url, curl);
	if (rc == MQTTCLIENT_SUCCESS) {
		rc = MQTTClient_setCallbacks(c->handle, c, on_connection_lost, on_message_arrived, on_delivery_complete);
	}
	if (rc != MQTTCLIENT_SUCCESS) {
		MQTTClient_destroy(&c->handle);
		free(c);
		return rc;
	}
	c->self = (*env)->NewGlobalRef(env, self);
	pthread_mutex_lock(&lock);
	c->next = clients;
	clients = c;
	pthread_mutex_unlock(&lock);
	return 0;
}

JNIEXPORT void JNICALL Java_net_ot24_mqtt_PahoJni_closeNative(JNIEnv *env, jobject self) {
	Client *c = find(env, self);
	if (c == NULL) {
		return;
	}
	pthread_mutex_lock(&lock);
	Client **p = &clients;
	while (*p != c) {
		p = &(*p)->next;
	}
	*p = c->next;
	pthread_mutex_unlock(&lock);
	MQTTClient_destroy(&c->handle);
	(*env)->DeleteGlobalRef(env, c->self);
	free(c);
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_connectNative(JNIEnv *env, jobject self, jstring userName,
		jstring password, jint keepAlive, jint linger) {
	Client *c = find(env, self);
	if (c == NULL) {
		return -1;
	}
	MQTTClient_connectOptions opts = MQTTClient_connectOptions_initializer;
	const char *user = userName != NULL ? (*env)->GetStringUTFChars(env, userName, NULL) : NULL;
	const char *pwd = password != NULL ? (*env)->GetStringUTFChars(env, password, NULL) : NULL;
	opts.keepAliveInterval = keepAlive;
	opts.cleansession = 1;
	opts.connectTimeout = 10;
	opts.username = user != NULL && user[0] != '\0' ? user : NULL;
	opts.password = opts.username != NULL ? pwd : NULL;
	int rc = MQTTClient_connect(c->handle, &opts);
	if (pwd != NULL) {
		(*env)->ReleaseStringUTFChars(env, password, pwd);
	}
	if (user != NULL) {
		(*env)->ReleaseStringUTFChars(env, userName, user);
	}
	return rc;
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_disconnectNative(JNIEnv *env, jobject self) {
	Client *c = find(env, self);
	return c == NULL ? -1 : MQTTClient_disconnect(c->handle, 1000);
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_isConnectedNative(JNIEnv *env, jobject self) {
	Client *c = find(env, self);
	return c == NULL ? 0 : MQTTClient_isConnected(c->handle);
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_subscribeNative(JNIEnv *env, jobject self, jstring topic, jint qos) {
	Client *c = find(env, self);
	if (c == NULL || topic == NULL) {
		return -1;
	}
	const char *t = (*env)->GetStringUTFChars(env, topic, NULL);
	int rc = MQTTClient_subscribe(c->handle, t, qos);
	(*env)->ReleaseStringUTFChars(env, topic, t);
	/* Paho may answer with the QoS the broker granted; only a refusal is a failure. */
	return rc >= 0 && rc <= 2 ? 0 : rc;
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_unsubscribeNative(JNIEnv *env, jobject self, jstring topic) {
	Client *c = find(env, self);
	if (c == NULL || topic == NULL) {
		return -1;
	}
	const char *t = (*env)->GetStringUTFChars(env, topic, NULL);
	int rc = MQTTClient_unsubscribe(c->handle, t);
	(*env)->ReleaseStringUTFChars(env, topic, t);
	return rc;
}

JNIEXPORT jint JNICALL Java_net_ot24_mqtt_PahoJni_publishNative(JNIEnv *env, jobject self, jstring topic,
		jstring message, jint qos, jint linger) {
	Client *c = find(env, self);
	if (c == NULL || topic == NULL) {
		return -1;
	}
	const char *t = (*env)->GetStringUTFChars(env, topic, NULL);
	const char *m = message != NULL ? (*env)->GetStringUTFChars(env, message, NULL) : "";
	MQTTClient_deliveryToken token;
	int rc = MQTTClient_publish(c->handle, t, (int) strlen(m), (void *) m, qos, 0, &token);
	if (message != NULL) {
		(*env)->ReleaseStringUTFChars(env, message, m);
	}
	(*env)->ReleaseStringUTFChars(env, topic, t);
	if (rc == MQTTCLIENT_SUCCESS && qos > 0) {
		rc = MQTTClient_waitForCompletion(c->handle, token, TIMEOUT_MS);
	}
	return rc;
}
