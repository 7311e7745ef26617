/* BestMoveProvider: searches are handed to Stockfish processes over UCI (STOCKFISH_PATH, or
   Debian's /usr/games/stockfish), one for the bot's moves and one for analysis, so neither search
   stops the other. A reader thread per process, attached to the JVM, reports results through
   BestMoveProvider.notifyBestMoveFound and notifyEngineLinesReceived. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdarg.h>
#include <unistd.h>
#include <fcntl.h>
#include <pthread.h>
#include <sys/types.h>
#include <sys/wait.h>
#include "chess.h"

enum { NONE, BEST, ANALYSE };
typedef struct { int kind, idx, pers, nlines, cancelled, sent; char fen[120]; } Req;

/* in: engine stdin, NULL when it does not run; act: the running search, pend: the one waiting for
   it to stop. */
typedef struct { FILE *in; pid_t pid; int out, busy, stopping; Req act, pend; char lines[3][512]; } Eng;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static Eng eng[3];                  /* indexed by kind: eng[BEST] and eng[ANALYSE] */
static jclass g_bmp;
static jmethodID m_best, m_lines;

/* Weak to strong per EnginePersonality ordinal. */
static const int SKILL[5] = {0, 2, 5, 10, 20}, DEPTH[5] = {1, 2, 5, 9, 14}, MOVETIME[5] = {50, 100, 200, 400, 800};

static void send(Eng *g, const char *fmt, ...) {
  va_list a;
  if (!g->in) return;
  va_start(a, fmt); vfprintf(g->in, fmt, a); va_end(a);
  fputc('\n', g->in); fflush(g->in);
}

static void start_pending(Eng *g) { /* mu held, engine idle */
  Pos p; Move l[MAXM];
  g->act = g->pend; g->pend.kind = NONE;
  if (!g->in || !fen_parse(&p, g->act.fen)) { g->act.kind = NONE; return; }
  int n = gen_legal(&p, l);
  g->act.nlines = n < 3 ? n : 3;
  memset(g->lines, 0, sizeof g->lines);
  if (g->act.kind == BEST) {
    int k = g->act.pers < 0 ? 0 : g->act.pers > 4 ? 4 : g->act.pers;
    send(g, "setoption name MultiPV value 1"); send(g, "setoption name Skill Level value %d", SKILL[k]);
    send(g, "position fen %s", g->act.fen); send(g, "go depth %d movetime %d", DEPTH[k], MOVETIME[k]);
  } else {
    send(g, "setoption name MultiPV value %d", g->act.nlines ? g->act.nlines : 1); send(g, "setoption name Skill Level value 20");
    send(g, "position fen %s", g->act.fen); send(g, "go depth 18");
  }
  g->busy = 1; g->stopping = 0;
}

static void stop_running(Eng *g) {  /* mu held */
  if (!g->busy) return;
  g->act.cancelled = 1;
  if (!g->stopping) { send(g, "stop"); g->stopping = 1; }
}

static void call(JNIEnv *e, jmethodID m, int idx, jobject arg) {
  (*e)->CallStaticVoidMethod(e, g_bmp, m, idx, arg);
  if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionDescribe(e); (*e)->ExceptionClear(e); }
}

/* "info depth D ... multipv K score cp|mate V ... pv m1 m2 ..." -> "D cp|mate V moves: m1 m2 ..." */
static void on_info(JNIEnv *e, Eng *g, char *line) {
  int depth = -1, mpv = 1, val = 0, idx = 0, ready = 0;   /* idx may be negative (a FEN's hash) */
  char kind[8] = "", *tok, *save, *pv = NULL, out[1600] = "";
  for (tok = strtok_r(line + 5, " \n", &save); tok; tok = strtok_r(NULL, " \n", &save)) {   /* after "info" */
    if (!strcmp(tok, "lowerbound") || !strcmp(tok, "upperbound")) return;
    if (!strcmp(tok, "pv")) { pv = save; break; }
    char *next = strtok_r(NULL, " \n", &save);
    if (!next) break;
    if (!strcmp(tok, "depth")) depth = atoi(next);
    else if (!strcmp(tok, "multipv")) mpv = atoi(next);
    else if (!strcmp(tok, "score")) { snprintf(kind, sizeof kind, "%s", next); if ((next = strtok_r(NULL, " \n", &save))) val = atoi(next); }
  }
  if (!pv || depth < 0 || !kind[0] || mpv < 1 || mpv > 3) return;
  pthread_mutex_lock(&mu);
  if (g->busy && !g->act.cancelled && g->act.kind == ANALYSE) {
    char *q = g->lines[mpv - 1];
    q += sprintf(q, "%d %s %d moves:", depth, kind, val);
    for (int k = 0; k < 12 && (tok = strtok_r(pv, " \n", &pv)); k++) q += sprintf(q, k ? " %.5s" : "%.5s", tok); /* "moves:m1 m2 ..." */
    if (mpv == g->act.nlines) {
      for (int k = 0; k < g->act.nlines; k++) { if (k) strcat(out, "\n"); strcat(out, g->lines[k]); }
      idx = g->act.idx; g->act.sent = ready = 1;
    }
  }
  pthread_mutex_unlock(&mu);
  if (ready) call(e, m_lines, idx, (*e)->NewStringUTF(e, out));
}

static void on_bestmove(JNIEnv *e, Eng *g, const char *line) {
  char uci[8] = "";
  Pos p; Move m; MI mi;
  pthread_mutex_lock(&mu);
  Req done = g->act;
  g->busy = 0; g->act.kind = NONE;
  if (g->pend.kind) start_pending(g);
  pthread_mutex_unlock(&mu);
  if (done.cancelled || done.kind == NONE) return;
  if (done.kind == ANALYSE) { if (!done.sent) call(e, m_lines, done.idx, (*e)->NewStringUTF(e, "")); return; }
  sscanf(line, "bestmove %7s", uci);
  if (fen_parse(&p, done.fen) && parse_uci(&p, uci, &m)) {
    mi_fill(&p, m, &mi, 0);
    call(e, m_best, done.idx, mi_obj(e, &mi));
  }
}

static void *reader(void *arg) {
  JNIEnv *e;
  Eng *g = arg;
  FILE *f = fdopen(g->out, "r");
  char line[8192];
  if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&e, NULL) != JNI_OK) return NULL;
  while (fgets(line, sizeof line, f)) {
    (*e)->PushLocalFrame(e, 16);
    if (!strncmp(line, "info ", 5)) on_info(e, g, line);
    else if (!strncmp(line, "bestmove", 8)) on_bestmove(e, g, line);
    (*e)->PopLocalFrame(e, NULL);
  }
  fclose(f);
  pthread_mutex_lock(&mu);          /* the engine died: later requests start a new one */
  if (g->in) fclose(g->in);
  g->in = NULL; g->busy = 0; g->act.kind = NONE;
  waitpid(g->pid, NULL, 0);
  pthread_mutex_unlock(&mu);
  (*g_vm)->DetachCurrentThread(g_vm);
  return NULL;
}

static void setup(JNIEnv *e, jobject thiz, Eng *g) {   /* mu held */
  int in[2], out[2];
  pthread_t t;
  if (!g_bmp) {
    g_bmp = (*e)->NewGlobalRef(e, (*e)->GetObjectClass(e, thiz));
    m_best = (*e)->GetStaticMethodID(e, g_bmp, "notifyBestMoveFound", "(ILcom/torsaren/sdk/board/MoveInfo;)V");
    m_lines = (*e)->GetStaticMethodID(e, g_bmp, "notifyEngineLinesReceived", "(ILjava/lang/String;)V");
  }
  if (g->in) return;
  const char *path = getenv("STOCKFISH_PATH");
  char *argv[2] = {(char *)(path && *path ? path : "/usr/games/stockfish"), NULL};
  if (pipe(in)) return;
  if (pipe(out)) { close(in[0]); close(in[1]); return; }
  fcntl(in[1], F_SETFD, FD_CLOEXEC); fcntl(out[0], F_SETFD, FD_CLOEXEC);
  g->pid = fork();
  if (g->pid == 0) {
    dup2(in[0], 0); dup2(out[1], 1);
    for (int fd = 3; fd < 4096; fd++) close(fd); /* the engine keeps none of the app's sockets */
    execv(argv[0], argv);
    _exit(127);
  }
  close(in[0]); close(out[1]);
  g->out = out[0];
  if (g->pid < 0 || pthread_create(&t, NULL, reader, g)) { close(in[1]); close(out[0]); return; }
  pthread_detach(t);
  g->in = fdopen(in[1], "w");
  send(g, "uci");
}

static void request(JNIEnv *e, jobject thiz, int kind, int pers, jstring fen, int idx) {
  const char *f = (*e)->GetStringUTFChars(e, fen, NULL);
  Eng *g = &eng[kind];
  pthread_mutex_lock(&mu);
  setup(e, thiz, g);
  g->pend.kind = kind; g->pend.pers = pers; g->pend.idx = idx; g->pend.cancelled = g->pend.sent = 0;
  snprintf(g->pend.fen, sizeof g->pend.fen, "%s", f);
  if (g->busy) stop_running(g); else start_pending(g);
  pthread_mutex_unlock(&mu);
  (*e)->ReleaseStringUTFChars(e, fen, f);
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_torsaren_sdk_board_BestMoveProvider_##name

FN(void, nativeInit)(JNIEnv *e, jobject thiz) {
  pthread_mutex_lock(&mu);
  setup(e, thiz, &eng[BEST]);
  pthread_mutex_unlock(&mu);
}

FN(void, nativeGetBestMove)(JNIEnv *e, jobject thiz, jint personality, jstring fen, jint idx) {
  request(e, thiz, BEST, personality, fen, idx);
}

FN(void, nativeAnalyse)(JNIEnv *e, jobject thiz, jstring fen, jint idx) { request(e, thiz, ANALYSE, 0, fen, idx); }

static void cancel(Eng *g) {
  pthread_mutex_lock(&mu);
  g->pend.kind = NONE;
  stop_running(g);
  pthread_mutex_unlock(&mu);
}

/* cancelSearch stops the bot's search, cancelAnalysis the analysis. */
FN(void, nativeCancelSearch)(JNIEnv *e, jobject thiz) { (void)e; (void)thiz; cancel(&eng[BEST]); }

FN(void, nativeCancelAnalysis)(JNIEnv *e, jobject thiz) { (void)e; (void)thiz; cancel(&eng[ANALYSE]); }
