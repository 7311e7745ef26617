/* JNI side of com.torsaren.sdk.board.Board: objects are built through BoardJniHelper. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "chess.h"

JavaVM *g_vm;
static jclass g_helper, g_string;
static jmethodID m_mi, m_milist, m_perf, m_nav, m_pieces, m_material;

#define MI_SIG "Lcom/torsaren/sdk/board/MoveInfo;"
#define S "Ljava/lang/String;"
#define SA "[Ljava/lang/String;"

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
  JNIEnv *e;
  (void)reserved;
  g_vm = vm;
  if ((*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
  /* Cached here: FindClass from JNI_OnLoad uses the loader of the class that loaded the library,
     which native threads would not find. */
  g_helper = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "com/torsaren/sdk/board/BoardJniHelper"));
  g_string = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/String"));
  m_mi = (*e)->GetStaticMethodID(e, g_helper, "createMoveInfo", "(" S S S S S S S S ")" MI_SIG);
  m_milist = (*e)->GetStaticMethodID(e, g_helper, "createMoveInfoList", "(" SA SA SA SA SA SA SA SA ")Ljava/util/List;");
  m_perf = (*e)->GetStaticMethodID(e, g_helper, "createPerformedMovesInfo", "(Ljava/util/List;I)Lcom/torsaren/sdk/board/PerformedMovesInfo;");
  m_nav = (*e)->GetStaticMethodID(e, g_helper, "createGameNavigationInfo", "(Ljava/util/List;I)Lcom/torsaren/sdk/board/GameNavigationInfo;");
  m_pieces = (*e)->GetStaticMethodID(e, g_helper, "createPieceInfoList", "(" SA SA ")Ljava/util/List;");
  m_material = (*e)->GetStaticMethodID(e, g_helper, "createMaterialAdvantage", "(I" SA SA S ")Lcom/torsaren/sdk/board/MaterialAdvantage;");
  return JNI_VERSION_1_6;
}

/* The eight createMoveInfo strings; an absent piece or square is "". */
static void mi_strings(const MI *a, char s[8][16]) {
  memset(s, 0, 8 * 16);
  sq_name(a->m.from, s[0]); sq_name(a->m.to, s[1]);
  if (a->m.promo) s[2][0] = a->pc >= 'a' ? a->m.promo : a->m.promo - 32;
  s[3][0] = a->cap;
  if (a->capsq >= 0) sq_name(a->capsq, s[4]);
  if (a->rsrc >= 0) { sq_name(a->rsrc, s[5]); sq_name(a->rdst, s[6]); }
  strcpy(s[7], a->san);
}

jobject mi_obj(JNIEnv *e, const MI *a) {
  char s[8][16]; jstring j[8];
  mi_strings(a, s);
  for (int k = 0; k < 8; k++) j[k] = (*e)->NewStringUTF(e, s[k]);
  jobject o = (*e)->CallStaticObjectMethod(e, g_helper, m_mi, j[0], j[1], j[2], j[3], j[4], j[5], j[6], j[7]);
  for (int k = 0; k < 8; k++) (*e)->DeleteLocalRef(e, j[k]);
  return o;
}

static jobjectArray str_array(JNIEnv *e, int n) { return (*e)->NewObjectArray(e, n, g_string, NULL); }
static void set_str(JNIEnv *e, jobjectArray a, int i, const char *v) {
  jstring j = (*e)->NewStringUTF(e, v);
  (*e)->SetObjectArrayElement(e, a, i, j);
  (*e)->DeleteLocalRef(e, j);
}

/* List<MoveInfo> of a[0..n) taken with the given stride (so Rec arrays work too). */
static jobject mi_list(JNIEnv *e, const char *base, size_t stride, int n, int reverse) {
  jobjectArray a[8];
  char s[8][16];
  for (int k = 0; k < 8; k++) a[k] = str_array(e, n);
  for (int i = 0; i < n; i++) {
    mi_strings((const MI *)(base + stride * (size_t)(reverse ? n - 1 - i : i)), s);
    for (int k = 0; k < 8; k++) set_str(e, a[k], i, s[k]);
  }
  return (*e)->CallStaticObjectMethod(e, g_helper, m_milist, a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7]);
}
#define REC_LIST(e, bd, from, n, rev) mi_list(e, (const char *)&(bd)->h[from].mi, sizeof(Rec), n, rev)

#define BD ((Board *)(intptr_t)ptr)
#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_torsaren_sdk_board_Board_##name

FN(jboolean, nativeIsFenValid)(JNIEnv *e, jclass c, jstring fen) {
  Pos p;
  const char *f = (*e)->GetStringUTFChars(e, fen, NULL);
  int ok = fen_parse(&p, f);
  (*e)->ReleaseStringUTFChars(e, fen, f);
  (void)c;
  return ok ? JNI_TRUE : JNI_FALSE;
}

FN(jlong, nativeInit)(JNIEnv *e, jclass c, jstring fen) {
  Board *bd = calloc(1, sizeof *bd);
  const char *f = (*e)->GetStringUTFChars(e, fen, NULL);
  fen_parse(&bd->start, f);
  (*e)->ReleaseStringUTFChars(e, fen, f);
  bd->cur = bd->start;
  (void)c;
  return (jlong)(intptr_t)bd;
}

FN(void, nativeRelease)(JNIEnv *e, jobject o, jlong ptr) { free(BD->h); free(BD); (void)e; (void)o; }
FN(void, nativeForceCrash)(JNIEnv *e, jobject o, jlong ptr) { (void)e; (void)o; (void)ptr; abort(); }
FN(jlong, nativeZobristHash)(JNIEnv *e, jobject o, jlong ptr) { (void)e; (void)o; return (jlong)zobrist(&BD->cur); }
FN(jint, nativeGetGameState)(JNIEnv *e, jobject o, jlong ptr) { (void)e; (void)o; return game_state(BD); }
FN(jint, nativeGetUndoStackSize)(JNIEnv *e, jobject o, jlong ptr) { (void)e; (void)o; return BD->n; }
FN(jint, nativeGetRedoStackSize)(JNIEnv *e, jobject o, jlong ptr) { (void)e; (void)o; return BD->total - BD->n; }
FN(jstring, nativeGetCurrentPieceColor)(JNIEnv *e, jobject o, jlong ptr) { (void)o; return (*e)->NewStringUTF(e, BD->cur.side ? "b" : "w"); }
FN(jobject, nativeGetOpening)(JNIEnv *e, jobject o, jlong ptr) { (void)o; return opening_obj(e, BD); }

FN(jstring, nativeGetFEN)(JNIEnv *e, jobject o, jlong ptr) {
  char f[100];
  fen_write(&BD->cur, f, 1);
  (void)o;
  return (*e)->NewStringUTF(e, f);
}

/* The king's square of the side to move when it is in check, otherwise "". */
FN(jstring, nativeGetCheckedSquare)(JNIEnv *e, jobject o, jlong ptr) {
  char s[3] = "";
  if (in_check(&BD->cur)) sq_name(king_sq(&BD->cur, BD->cur.side), s);
  (void)o;
  return (*e)->NewStringUTF(e, s);
}

FN(jobject, nativeGetLastMoveInfo)(JNIEnv *e, jobject o, jlong ptr) {
  (void)o;
  return BD->n ? mi_obj(e, &BD->h[BD->n - 1].mi) : NULL;
}

static jobject move_list(JNIEnv *e, const Pos *p, const Move *l, int n, int from, int pre) {
  MI mi[MAXM];
  int k = 0;
  for (int i = 0; i < n; i++)
    if (l[i].from == from || from < 0) mi_fill(p, l[i], &mi[k++], pre);
  return mi_list(e, (const char *)mi, sizeof(MI), k, 0);
}

FN(jobject, nativeGetValidMoves)(JNIEnv *e, jobject o, jlong ptr, jstring sq) {
  Move l[MAXM];
  const char *s = (*e)->GetStringUTFChars(e, sq, NULL);
  int from = sq_parse(s), n = gen_legal(&BD->cur, l);
  (*e)->ReleaseStringUTFChars(e, sq, s);
  (void)o;
  return move_list(e, &BD->cur, l, from < 0 ? 0 : n, from, 0);
}

/* Moves the given colour may queue while the board waits for the other side. */
FN(jobject, nativeGetPreMoves)(JNIEnv *e, jobject o, jlong ptr, jstring color) {
  Move l[MAXM];
  const char *s = (*e)->GetStringUTFChars(e, color, NULL);
  Pos p = BD->cur;
  p.side = s[0] == 'b';
  p.ep = -1;
  (*e)->ReleaseStringUTFChars(e, color, s);
  (void)o;
  return move_list(e, &p, l, gen_pre(&p, p.side, l), -1, 1);
}

static void push(Board *bd, const MI *mi) {
  MI tmp;
  if (bd->n == bd->cap) bd->h = realloc(bd->h, (bd->cap = bd->cap * 2 + 16) * sizeof(Rec));
  bd->h[bd->n].before = bd->cur;
  bd->h[bd->n].key = zobrist(&bd->cur);
  bd->h[bd->n].mi = *mi;
  make_move(&bd->cur, mi->m, &tmp);
  bd->total = ++bd->n;
}

/* Plays a legal move (promotion given as a piece symbol or " "); null for any other move. */
FN(jobject, nativeDoMove)(JNIEnv *e, jobject o, jlong ptr, jstring src, jstring dst, jstring promo) {
  const char *a = (*e)->GetStringUTFChars(e, src, NULL), *b = (*e)->GetStringUTFChars(e, dst, NULL),
             *c = (*e)->GetStringUTFChars(e, promo, NULL);
  Move m; MI mi;
  int ok = find_move(&BD->cur, sq_parse(a), sq_parse(b), c[0] > ' ' ? c[0] | 32 : 0, &m);
  (*e)->ReleaseStringUTFChars(e, src, a); (*e)->ReleaseStringUTFChars(e, dst, b); (*e)->ReleaseStringUTFChars(e, promo, c);
  (void)o;
  if (!ok) return NULL;
  mi_fill(&BD->cur, m, &mi, 0);
  push(BD, &mi);
  return mi_obj(e, &mi);
}

static int undo(Board *bd, int steps) {
  int k = 0;
  for (; k < steps && bd->n > 0; k++) bd->cur = bd->h[--bd->n].before;
  return k;
}
static int redo(Board *bd, int steps) {
  int k = 0;
  MI mi;
  for (; k < steps && bd->n < bd->total; k++) make_move(&bd->cur, bd->h[bd->n++].mi.m, &mi);
  return k;
}

/* Undone moves, the last played first. */
FN(jobject, nativeUndoMove)(JNIEnv *e, jobject o, jlong ptr, jint steps) {
  int k = undo(BD, steps);
  (void)o;
  return REC_LIST(e, BD, BD->n, k, 1);
}

/* Redone moves in playing order. */
FN(jobject, nativeRedoMove)(JNIEnv *e, jobject o, jlong ptr, jint steps) {
  int k = redo(BD, steps);
  (void)o;
  return REC_LIST(e, BD, BD->n - k, k, 0);
}

/* Index i shows the position after move i (-1: the start); direction 1 forward, 2 backward. */
FN(jobject, nativeNavigateToMoveIndex)(JNIEnv *e, jobject o, jlong ptr, jint index) {
  Board *bd = BD;
  int target = index + 1 < 0 ? 0 : index + 1 > bd->total ? bd->total : index + 1;
  jobject list;
  int dir = 0;
  (void)o;
  if (target < bd->n) { int k = undo(bd, bd->n - target); list = REC_LIST(e, bd, bd->n, k, 1); dir = 2; }
  else if (target > bd->n) { int k = redo(bd, target - bd->n); list = REC_LIST(e, bd, bd->n - k, k, 0); dir = 1; }
  else list = REC_LIST(e, bd, 0, 0, 0);
  return (*e)->CallStaticObjectMethod(e, g_helper, m_nav, list, dir);
}

FN(jobject, nativeGetAllPerformedMoves)(JNIEnv *e, jobject o, jlong ptr) {
  (void)o;
  return (*e)->CallStaticObjectMethod(e, g_helper, m_perf, REC_LIST(e, BD, 0, BD->total, 0), BD->n - 1);
}

FN(jobject, nativeGetPiecesInfo)(JNIEnv *e, jobject o, jlong ptr) {
  int n = 0, k = 0;
  char sq[3], pc[2] = "";
  (void)o;
  for (int i = 0; i < 64; i++) n += BD->cur.b[i] != 0;
  jobjectArray squares = str_array(e, n), pieces = str_array(e, n);
  for (int r = 7; r >= 0; r--)
    for (int f = 0; f < 8; f++)
      if ((pc[0] = BD->cur.b[r * 8 + f])) {
        sq_name(r * 8 + f, sq);
        set_str(e, squares, k, sq); set_str(e, pieces, k++, pc);
      }
  return (*e)->CallStaticObjectMethod(e, g_helper, m_pieces, squares, pieces);
}

/* Pieces each side has taken (missing from the opponent's starting set) and the material lead
   (P1 N3 B3 R5 Q9) with the colour holding it, or none when level. */
FN(jobject, nativeGetMaterialAdvantage)(JNIEnv *e, jobject o, jlong ptr) {
  static const char *types = "pnbrq";
  static const int start[5] = {8, 2, 2, 2, 1}, value[5] = {1, 3, 3, 5, 9};
  int cnt[2][5] = {{0}}, score = 0, taken[2] = {0, 0};
  (void)o;
  for (int i = 0; i < 64; i++) {
    char c = BD->cur.b[i];
    const char *t = c ? strchr(types, c | 32) : NULL;
    if (t) cnt[c >= 'a'][t - types]++;
  }
  for (int t = 0; t < 5; t++) {
    score += (cnt[0][t] - cnt[1][t]) * value[t];
    for (int s = 0; s < 2; s++) if (cnt[s][t] < start[t]) taken[!s] += start[t] - cnt[s][t];
  }
  jobjectArray lists[2] = {str_array(e, taken[0]), str_array(e, taken[1])};
  for (int s = 0; s < 2; s++) {        /* lists[s]: pieces of colour !s taken by colour s */
    int k = 0;
    for (int t = 0; t < 5; t++)
      for (int i = cnt[!s][t]; i < start[t]; i++) {
        char pc[2] = {s ? (char)(types[t] - 32) : types[t], 0};
        set_str(e, lists[s], k++, pc);
      }
  }
  jstring up = (*e)->NewStringUTF(e, score > 0 ? "w" : score < 0 ? "b" : "");
  return (*e)->CallStaticObjectMethod(e, g_helper, m_material, (jint)abs(score), lists[0], lists[1], up);
}
