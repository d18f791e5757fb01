/* Replacement for the app's native library live-sc (not available): the request encoding (ae),
 * its inverse (ad) and the request signature (s) of com.lorbevia.mango.sc.ScUtil.
 * ae: UTF-8 bytes XORed with a SHA-256 counter keystream under a fixed key, then Base64.
 * ad: Base64-decodes and undoes ae ("" when the input is not valid Base64).
 * s:  HMAC-SHA256 of the UTF-8 bytes under the same key, as lowercase hex.
 * Built by tools/android-build.sh into target/native/liblive-sc.so (natives of ScUtil) and, for the
 * API replacement server (outside Robolectric's class loader; a JNI library binds to one loader
 * only), liblive-sc-server.so with SC_NAME(x) set to the natives of com.lorbevia.mango.server.ScNative. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#ifndef SC_NAME
#define SC_NAME(x) Java_com_lorbevia_mango_sc_ScUtil_##x
#endif

static const char KEY[] = "mango-live-sc-replacement-key";

typedef struct { uint32_t h[8]; uint8_t buf[64]; uint64_t len; size_t n; } sha256_ctx;

static const uint32_t K256[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *c, const uint8_t *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc, t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = (uint32_t)p[4 * i] << 24 | (uint32_t)p[4 * i + 1] << 16 | (uint32_t)p[4 * i + 2] << 8 | p[4 * i + 3];
    for (i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = c->h[0]; b = c->h[1]; cc = c->h[2]; d = c->h[3]; e = c->h[4]; f = c->h[5]; g = c->h[6]; h = c->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K256[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1; d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d; c->h[4] += e; c->h[5] += f; c->h[6] += g; c->h[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t iv[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(c->h, iv, sizeof iv);
    c->len = 0;
    c->n = 0;
}

static void sha256_update(sha256_ctx *c, const uint8_t *p, size_t len) {
    c->len += len;
    while (len > 0) {
        size_t k = 64 - c->n < len ? 64 - c->n : len;
        memcpy(c->buf + c->n, p, k);
        c->n += k; p += k; len -= k;
        if (c->n == 64) { sha256_block(c, c->buf); c->n = 0; }
    }
}

static void sha256_final(sha256_ctx *c, uint8_t out[32]) {
    uint64_t bits = c->len * 8;
    uint8_t pad = 0x80, zero = 0, lenb[8];
    int i;
    sha256_update(c, &pad, 1);
    while (c->n != 56) sha256_update(c, &zero, 1);
    for (i = 0; i < 8; i++) lenb[i] = (uint8_t)(bits >> (56 - 8 * i));
    sha256_update(c, lenb, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = c->h[i] >> 24; out[4 * i + 1] = c->h[i] >> 16;
        out[4 * i + 2] = c->h[i] >> 8; out[4 * i + 3] = c->h[i];
    }
}

static void hmac_sha256(const uint8_t *msg, size_t len, uint8_t out[32]) {
    uint8_t k[64] = {0}, ipad[64], opad[64], inner[32];
    sha256_ctx c;
    int i;
    memcpy(k, KEY, sizeof KEY - 1);
    for (i = 0; i < 64; i++) { ipad[i] = k[i] ^ 0x36; opad[i] = k[i] ^ 0x5c; }
    sha256_init(&c); sha256_update(&c, ipad, 64); sha256_update(&c, msg, len); sha256_final(&c, inner);
    sha256_init(&c); sha256_update(&c, opad, 64); sha256_update(&c, inner, 32); sha256_final(&c, out);
}

/* XORs p with SHA-256(KEY || block counter), 32 bytes per block; its own inverse. */
static void keystream_xor(uint8_t *p, size_t len) {
    uint8_t block[32], ctr[4];
    size_t i;
    for (i = 0; i < len; i++) {
        if (i % 32 == 0) {
            sha256_ctx c;
            uint32_t n = (uint32_t)(i / 32);
            ctr[0] = n >> 24; ctr[1] = n >> 16; ctr[2] = n >> 8; ctr[3] = n;
            sha256_init(&c); sha256_update(&c, (const uint8_t *)KEY, sizeof KEY - 1);
            sha256_update(&c, ctr, 4); sha256_final(&c, block);
        }
        p[i] ^= block[i % 32];
    }
}

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *b64_encode(const uint8_t *p, size_t len) {
    char *out = malloc(4 * ((len + 2) / 3) + 1), *o = out;
    size_t i;
    for (i = 0; i + 2 < len; i += 3) {
        uint32_t v = p[i] << 16 | p[i + 1] << 8 | p[i + 2];
        *o++ = B64[v >> 18]; *o++ = B64[v >> 12 & 63]; *o++ = B64[v >> 6 & 63]; *o++ = B64[v & 63];
    }
    if (i < len) {
        uint32_t v = p[i] << 16 | (i + 1 < len ? p[i + 1] << 8 : 0);
        *o++ = B64[v >> 18]; *o++ = B64[v >> 12 & 63];
        *o++ = i + 1 < len ? B64[v >> 6 & 63] : '=';
        *o++ = '=';
    }
    *o = 0;
    return out;
}

static int b64_value(char ch) {
    const char *q = ch ? strchr(B64, ch) : NULL;
    return q ? (int)(q - B64) : -1;
}

/* Returns the decoded length, or -1 when the text is not Base64. */
static long b64_decode(const char *s, size_t len, uint8_t *out) {
    size_t i, n = 0;
    if (len % 4) return -1;
    for (i = 0; i < len; i += 4) {
        int a = b64_value(s[i]), b = b64_value(s[i + 1]), last = i + 4 == len;
        int c = s[i + 2] == '=' && last ? -2 : b64_value(s[i + 2]);
        int d = s[i + 3] == '=' && last ? -2 : b64_value(s[i + 3]);
        if (a < 0 || b < 0 || c == -1 || d == -1 || (c == -2 && d != -2)) return -1;
        out[n++] = (uint8_t)(a << 2 | b >> 4);
        if (c >= 0) out[n++] = (uint8_t)((b & 15) << 4 | c >> 2);
        if (d >= 0) out[n++] = (uint8_t)((c & 3) << 6 | d);
    }
    return (long)n;
}

/* The string's UTF-8 bytes (String.getBytes("UTF-8")), malloc'ed; NULL for a null string. */
static uint8_t *utf8_bytes(JNIEnv *env, jstring s, size_t *len) {
    jclass cls;
    jmethodID getBytes;
    jbyteArray arr;
    uint8_t *out;
    if (s == NULL) return NULL;
    cls = (*env)->GetObjectClass(env, s);
    getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    arr = (jbyteArray)(*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if (arr == NULL) return NULL;
    *len = (size_t)(*env)->GetArrayLength(env, arr);
    out = malloc(*len + 1);
    (*env)->GetByteArrayRegion(env, arr, 0, (jsize)*len, (jbyte *)out);
    out[*len] = 0;
    return out;
}

static jstring utf8_string(JNIEnv *env, const uint8_t *p, size_t len) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray arr = (*env)->NewByteArray(env, (jsize)len);
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize)len, (const jbyte *)p);
    return (jstring)(*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

JNIEXPORT jstring JNICALL SC_NAME(ae)(JNIEnv *env, jclass cls, jobject ctx, jstring s) {
    size_t len = 0;
    uint8_t *p = utf8_bytes(env, s, &len);
    char *b64;
    jstring out;
    if (p == NULL) return (*env)->NewStringUTF(env, "");
    keystream_xor(p, len);
    b64 = b64_encode(p, len);
    out = (*env)->NewStringUTF(env, b64);
    free(b64);
    free(p);
    return out;
}

JNIEXPORT jstring JNICALL SC_NAME(ad)(JNIEnv *env, jclass cls, jobject ctx, jstring s) {
    size_t len = 0;
    uint8_t *p = utf8_bytes(env, s, &len), *raw;
    long n;
    jstring out;
    if (p == NULL) return (*env)->NewStringUTF(env, "");
    raw = malloc(len + 1);
    n = b64_decode((const char *)p, len, raw);
    if (n < 0) {
        out = (*env)->NewStringUTF(env, "");
    } else {
        keystream_xor(raw, (size_t)n);
        out = utf8_string(env, raw, (size_t)n);
    }
    free(raw);
    free(p);
    return out;
}

JNIEXPORT jstring JNICALL SC_NAME(s)(JNIEnv *env, jclass cls, jobject ctx, jstring s) {
    static const char hex[] = "0123456789abcdef";
    size_t len = 0;
    uint8_t *p = utf8_bytes(env, s, &len), mac[32];
    char text[65];
    int i;
    hmac_sha256(p ? p : (const uint8_t *)"", len, mac);
    for (i = 0; i < 32; i++) { text[2 * i] = hex[mac[i] >> 4]; text[2 * i + 1] = hex[mac[i] & 15]; }
    text[64] = 0;
    free(p);
    return (*env)->NewStringUTF(env, text);
}
