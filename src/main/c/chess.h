/* Chess rules shared by the JNI parts of libcore. Squares: rank * 8 + file, a1 = 0, h8 = 63. */
#ifndef CORE_CHESS_H
#define CORE_CHESS_H
#include <stdint.h>
#include <jni.h>

/* b holds FEN letters (upper case white, lower case black) or 0; side 0 white, 1 black;
   castle bits K=1 Q=2 k=4 q=8; ep is the en passant target square or -1. */
typedef struct { char b[64]; int side, castle, ep, half, full; } Pos;
typedef struct { int from, to; char promo; } Move;            /* promo: 0 or 'q','r','b','n' */
/* What a move did: mover, captured piece and its square, castling rook squares, SAN. */
typedef struct { Move m; char pc, cap; int capsq, rsrc, rdst; char san[16]; } MI;
/* One played move: the position before it and its Zobrist key. */
typedef struct { MI mi; Pos before; uint64_t key; } Rec;
/* h[0..n) is the undo stack, h[n..total) the redo stack. */
typedef struct { Pos start, cur; Rec *h; int n, total, cap; } Board;

#define MAXM 256
int fen_parse(Pos *p, const char *fen);
void fen_write(const Pos *p, char *out, int full);
int gen_legal(const Pos *p, Move *out);
int gen_pre(const Pos *p, int side, Move *out);
int in_check(const Pos *p);
int king_sq(const Pos *p, int side);
void mi_fill(const Pos *p, Move m, MI *mi, int pre);
void make_move(Pos *p, Move m, MI *mi);
int find_move(const Pos *p, int from, int to, char promo, Move *m);
int parse_uci(const Pos *p, const char *uci, Move *m);
int sq_parse(const char *s);
void sq_name(int sq, char *out);
uint64_t zobrist(const Pos *p);
int game_state(const Board *bd);

/* JNI glue shared between files */
extern JavaVM *g_vm;
jobject mi_obj(JNIEnv *e, const MI *mi);
jobject opening_obj(JNIEnv *e, const Board *bd);
#endif
