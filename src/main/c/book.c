/* BookReader: the opening book asset "book.txt", read through the Java AssetManager. Each line is
   "<FEN>: <uci>/<weight> <uci>/<weight> ..."; a line matches when its FEN's Zobrist key equals
   the key asked for, and a move is drawn by weight. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include "chess.h"

static char *read_asset(JNIEnv *e, jobject am, const char *name) {
  jclass c = (*e)->GetObjectClass(e, am);
  jobject in = (*e)->CallObjectMethod(e, am, (*e)->GetMethodID(e, c, "open", "(Ljava/lang/String;)Ljava/io/InputStream;"),
                                      (*e)->NewStringUTF(e, name));
  if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); return NULL; }
  jclass ic = (*e)->GetObjectClass(e, in);
  jmethodID rd = (*e)->GetMethodID(e, ic, "read", "([B)I");
  jbyteArray buf = (*e)->NewByteArray(e, 4096);
  char *data = NULL;
  size_t len = 0;
  for (;;) {
    jint n = (*e)->CallIntMethod(e, in, rd, buf);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); break; }
    if (n < 0) break;
    data = realloc(data, len + n + 1);
    (*e)->GetByteArrayRegion(e, buf, 0, n, (jbyte *)data + len);
    len += n;
  }
  (*e)->CallVoidMethod(e, in, (*e)->GetMethodID(e, ic, "close", "()V"));
  if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e);
  if (data) data[len] = 0;
  return data;
}

/* The two weakest personalities play without the book. */
JNIEXPORT jobject JNICALL Java_com_torsaren_sdk_board_BookReader_nativeFindBestMove(
    JNIEnv *e, jobject thiz, jobject am, jint personality, jboolean whiteToPlay, jlong hash) {
  char *data, *line, *save, *tok, *ts;
  Move cand[32]; int w[32], n = 0, total = 0;
  Pos p, found;
  (void)thiz;
  if (personality < 2 || !(data = read_asset(e, am, "book.txt"))) return NULL;
  for (line = strtok_r(data, "\n", &save); line; line = strtok_r(NULL, "\n", &save)) {
    char *colon = strchr(line, ':');
    if (!colon) continue;
    *colon = 0;
    if (!fen_parse(&p, line) || zobrist(&p) != (uint64_t)hash || p.side != !whiteToPlay) continue;
    found = p;
    for (tok = strtok_r(colon + 1, " \r", &ts); tok && n < 32; tok = strtok_r(NULL, " \r", &ts)) {
      char *slash = strchr(tok, '/');
      if (slash) *slash = 0;
      if (parse_uci(&p, tok, &cand[n])) { w[n] = slash && atoi(slash + 1) > 1 ? atoi(slash + 1) : 1; total += w[n++]; }
    }
    break;
  }
  free(data);
  if (!n || total <= 0) return NULL;
  unsigned seed = (unsigned)time(NULL) ^ (unsigned)clock() ^ (unsigned)hash;
  int r = rand_r(&seed) % total, i = 0;
  while (r >= w[i]) r -= w[i++];
  MI mi;
  mi_fill(&found, cand[i], &mi, 0);
  return mi_obj(e, &mi);
}
