/* Chess rules: FEN, move generation, SAN, Zobrist keys and game state. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>
#include "chess.h"

#define BLACK(c) ((c) >= 'a')
#define TYPE(c) ((c) | 32)
static const int KN[8][2] = {{1,2},{2,1},{2,-1},{1,-2},{-1,-2},{-2,-1},{-2,1},{-1,2}};
static const int DIR[8][2] = {{1,0},{0,1},{-1,0},{0,-1},{1,1},{-1,1},{-1,-1},{1,-1}}; /* 4 straight, 4 diagonal */

static int on(int f, int r) { return f >= 0 && f < 8 && r >= 0 && r < 8; }
static char piece(int side, char type) { return side ? type : type - 32; }

void sq_name(int sq, char *o) { o[0] = 'a' + (sq & 7); o[1] = '1' + (sq >> 3); o[2] = 0; }
int sq_parse(const char *s) {
  if (!s || s[0] < 'a' || s[0] > 'h' || s[1] < '1' || s[1] > '8') return -1;
  return (s[1] - '1') * 8 + (s[0] - 'a');
}

int king_sq(const Pos *p, int side) {
  for (int i = 0; i < 64; i++) if (p->b[i] == piece(side, 'k')) return i;
  return -1;
}

static int attacked(const Pos *p, int sq, int by) {
  int f = sq & 7, r = sq >> 3, pr = by ? r + 1 : r - 1;
  for (int d = -1; d <= 1; d += 2)
    if (on(f + d, pr) && p->b[pr * 8 + f + d] == piece(by, 'p')) return 1;
  for (int i = 0; i < 8; i++) {
    if (on(f + KN[i][0], r + KN[i][1]) && p->b[(r + KN[i][1]) * 8 + f + KN[i][0]] == piece(by, 'n')) return 1;
    if (on(f + DIR[i][0], r + DIR[i][1]) && p->b[(r + DIR[i][1]) * 8 + f + DIR[i][0]] == piece(by, 'k')) return 1;
    for (int ff = f + DIR[i][0], rr = r + DIR[i][1]; on(ff, rr); ff += DIR[i][0], rr += DIR[i][1]) {
      char c = p->b[rr * 8 + ff];
      if (!c) continue;
      if (c == piece(by, 'q') || c == piece(by, i < 4 ? 'r' : 'b')) return 1;
      break;
    }
  }
  return 0;
}

int in_check(const Pos *p) { int k = king_sq(p, p->side); return k >= 0 && attacked(p, k, !p->side); }

static int add(Move *o, int n, int from, int to) {
  o[n].from = from; o[n].to = to; o[n].promo = 0;
  return n + 1;
}
static int add_pawn(Move *o, int n, int from, int to) {
  if ((to >> 3) != 0 && (to >> 3) != 7) return add(o, n, from, to);
  for (const char *t = "qrbn"; *t; t++) { o[n].from = from; o[n].to = to; o[n].promo = *t; n++; }
  return n;
}

/* Moves of side s. pre = 0: pseudo-legal moves; pre = 1: premoves, which assume the board may
   change before they are played (pawns may always push and take diagonally, pieces may land on
   any occupied square they reach, castling needs only the rights and empty squares). */
static int gen(const Pos *p, int s, Move *o, int pre) {
  int n = 0;
  for (int sq = 0; sq < 64; sq++) {
    char c = p->b[sq], t = TYPE(c);
    if (!c || BLACK(c) != s) continue;
    int f = sq & 7, r = sq >> 3;
    if (t == 'p') {
      int d = s ? -1 : 1, r2 = r + d;
      if (!on(f, r2)) continue;
      if (pre || !p->b[r2 * 8 + f]) {
        n = add_pawn(o, n, sq, r2 * 8 + f);
        if (r == (s ? 6 : 1) && (pre || !p->b[(r2 + d) * 8 + f])) n = add(o, n, sq, (r2 + d) * 8 + f);
      }
      for (int df = -1; df <= 1; df += 2) {
        int to = r2 * 8 + f + df;
        if (on(f + df, r2) && (pre || (p->b[to] && BLACK(p->b[to]) != s) || to == p->ep))
          n = add_pawn(o, n, sq, to);
      }
    } else if (t == 'n' || t == 'k') {
      for (int i = 0; i < 8; i++) {
        int ff = f + (t == 'n' ? KN[i][0] : DIR[i][0]), rr = r + (t == 'n' ? KN[i][1] : DIR[i][1]);
        if (on(ff, rr) && (pre || !p->b[rr * 8 + ff] || BLACK(p->b[rr * 8 + ff]) != s)) n = add(o, n, sq, rr * 8 + ff);
      }
      int home = s ? 60 : 4, ks = s ? 4 : 1, qs = s ? 8 : 2;
      if (t == 'k' && sq == home) {
        if ((p->castle & ks) && !p->b[home + 1] && !p->b[home + 2] && p->b[home + 3] == piece(s, 'r') &&
            (pre || (!attacked(p, home, !s) && !attacked(p, home + 1, !s) && !attacked(p, home + 2, !s))))
          n = add(o, n, sq, home + 2);
        if ((p->castle & qs) && !p->b[home - 1] && !p->b[home - 2] && !p->b[home - 3] && p->b[home - 4] == piece(s, 'r') &&
            (pre || (!attacked(p, home, !s) && !attacked(p, home - 1, !s) && !attacked(p, home - 2, !s))))
          n = add(o, n, sq, home - 2);
      }
    } else {
      for (int i = t == 'b' ? 4 : 0; i < (t == 'r' ? 4 : 8); i++)
        for (int ff = f + DIR[i][0], rr = r + DIR[i][1]; on(ff, rr); ff += DIR[i][0], rr += DIR[i][1]) {
          char c2 = p->b[rr * 8 + ff];
          if (!c2 || pre || BLACK(c2) != s) n = add(o, n, sq, rr * 8 + ff);
          if (c2) break;
        }
    }
  }
  return n;
}

void make_move(Pos *p, Move m, MI *mi) {
  char c = p->b[m.from], t = TYPE(c);
  int s = p->side;
  static const int keep[64] = {[0] = ~2, [4] = ~3, [7] = ~1, [56] = ~8, [60] = ~12, [63] = ~4};
  mi->m = m; mi->pc = c; mi->cap = p->b[m.to]; mi->capsq = mi->cap ? m.to : -1; mi->rsrc = mi->rdst = -1;
  if (t == 'p' && m.to == p->ep && !mi->cap) {
    mi->capsq = m.to + (s ? 8 : -8); mi->cap = p->b[mi->capsq]; p->b[mi->capsq] = 0;
  }
  p->b[m.to] = m.promo ? piece(s, m.promo) : c;
  p->b[m.from] = 0;
  if (t == 'k' && abs(m.to - m.from) == 2) {
    mi->rsrc = m.to > m.from ? m.from + 3 : m.from - 4; mi->rdst = m.to > m.from ? m.from + 1 : m.from - 1;
    p->b[mi->rdst] = p->b[mi->rsrc]; p->b[mi->rsrc] = 0;
  }
  p->ep = t == 'p' && abs(m.to - m.from) == 16 ? (m.from + m.to) / 2 : -1;
  if (keep[m.from]) p->castle &= keep[m.from];
  if (keep[m.to]) p->castle &= keep[m.to];
  p->half = t == 'p' || mi->cap ? 0 : p->half + 1;
  if (s) p->full++;
  p->side ^= 1;
}

int gen_legal(const Pos *p, Move *out) {
  Move all[MAXM]; MI mi;
  int n = gen(p, p->side, all, 0), k = 0;
  for (int i = 0; i < n; i++) {
    Pos q = *p;
    make_move(&q, all[i], &mi);
    q.side ^= 1;
    if (!in_check(&q)) out[k++] = all[i];
  }
  return k;
}

int gen_pre(const Pos *p, int side, Move *out) { return gen(p, side, out, 1); }

/* SAN of m in p (legal, or a premove when pre is set: no check mark, premoves disambiguate). */
static void san(const Pos *p, Move m, char *o, int pre) {
  char c = p->b[m.from], t = TYPE(c), *q = o;
  if (t == 'k' && abs(m.to - m.from) == 2) q += sprintf(q, m.to > m.from ? "O-O" : "O-O-O");
  else {
    int cap = t == 'p' ? (m.from & 7) != (m.to & 7) : p->b[m.to] && BLACK(p->b[m.to]) != BLACK(c);
    if (t == 'p') { if (cap) *q++ = 'a' + (m.from & 7); }
    else {
      Move l[MAXM]; int n = pre ? gen_pre(p, BLACK(c), l) : gen_legal(p, l), amb = 0, sf = 0, sr = 0;
      for (int i = 0; i < n; i++)
        if (l[i].to == m.to && l[i].from != m.from && p->b[l[i].from] == c) {
          amb = 1; sf |= (l[i].from & 7) == (m.from & 7); sr |= (l[i].from >> 3) == (m.from >> 3);
        }
      *q++ = t - 32;
      if (amb && (!sf || sr)) *q++ = 'a' + (m.from & 7);
      if (amb && sf) *q++ = '1' + (m.from >> 3);
    }
    if (cap) *q++ = 'x';
    sq_name(m.to, q); q += 2;
    if (m.promo) { *q++ = '='; *q++ = m.promo - 32; }
  }
  if (!pre) {
    Pos n = *p; MI mi; Move l[MAXM];
    make_move(&n, m, &mi);
    if (in_check(&n)) *q++ = gen_legal(&n, l) ? '+' : '#';
  }
  *q = 0;
}

void mi_fill(const Pos *p, Move m, MI *mi, int pre) {
  Pos q = *p;
  make_move(&q, m, mi);
  if (mi->cap && BLACK(mi->cap) == BLACK(mi->pc)) { mi->cap = 0; mi->capsq = -1; }   /* premove onto an own piece */
  san(p, m, mi->san, pre);
}

int find_move(const Pos *p, int from, int to, char promo, Move *m) {
  Move l[MAXM]; int n = gen_legal(p, l);
  for (int i = 0; i < n; i++)
    if (l[i].from == from && l[i].to == to && l[i].promo == promo) { *m = l[i]; return 1; }
  return 0;
}

int parse_uci(const Pos *p, const char *u, Move *m) {
  if (strlen(u) < 4) return 0;
  return find_move(p, sq_parse(u), sq_parse(u + 2), u[4] > ' ' ? TYPE(u[4]) : 0, m);
}

int fen_parse(Pos *p, const char *fen) {
  const char *s = fen;
  int r = 7, f = 0, full = 1, half = 0, k;
  char side[4], cas[8], ep[4];
  memset(p, 0, sizeof *p);
  for (; *s && *s != ' '; s++) {
    if (*s == '/') { if (f != 8 || r == 0) return 0; r--; f = 0; }
    else if (*s >= '1' && *s <= '8') { f += *s - '0'; if (f > 8) return 0; }
    else if (strchr("PNBRQKpnbrqk", *s) && f < 8) p->b[r * 8 + f++] = *s;
    else return 0;
  }
  k = sscanf(s, " %3s %7s %3s %d %d", side, cas, ep, &half, &full);
  if (r || f != 8 || k < 3 || (strcmp(side, "w") && strcmp(side, "b"))) return 0;
  p->side = side[0] == 'b';
  for (const char *c = cas; *c && strcmp(cas, "-"); c++) {
    const char *x = strchr("KQkq", *c);
    if (!x) return 0;
    p->castle |= 1 << (x - "KQkq");
  }
  p->ep = strcmp(ep, "-") ? sq_parse(ep) : -1;
  if (strcmp(ep, "-") && (p->ep < 0 || ep[2] || (p->ep >> 3) != (p->side ? 2 : 5))) return 0;
  p->half = half < 0 ? 0 : half; p->full = full < 1 ? 1 : full;
  int kings[2] = {0, 0};
  for (int i = 0; i < 64; i++) {
    if (TYPE(p->b[i]) == 'k') kings[BLACK(p->b[i])]++;
    if (TYPE(p->b[i]) == 'p' && ((i >> 3) == 0 || (i >> 3) == 7)) return 0;
  }
  if (kings[0] != 1 || kings[1] != 1) return 0;
  /* Rights whose king or rook left home, and an en passant square no pawn just passed, are dropped. */
  static const int ksq[4] = {4, 4, 60, 60}, rsq[4] = {7, 0, 63, 56};
  for (int i = 0; i < 4; i++)
    if (p->b[ksq[i]] != piece(i >= 2, 'k') || p->b[rsq[i]] != piece(i >= 2, 'r')) p->castle &= ~(1 << i);
  if (p->ep >= 0 && (p->b[p->ep] || p->b[p->ep + (p->side ? 8 : -8)] != piece(!p->side, 'p'))) p->ep = -1;
  Pos q = *p; q.side ^= 1;
  return !in_check(&q);
}

void fen_write(const Pos *p, char *o, int full) {
  for (int r = 7; r >= 0; r--) {
    int e = 0;
    for (int f = 0; f < 8; f++) {
      char c = p->b[r * 8 + f];
      if (!c) { e++; continue; }
      if (e) *o++ = '0' + e;
      e = 0; *o++ = c;
    }
    if (e) *o++ = '0' + e;
    if (r) *o++ = '/';
  }
  *o = 0;
  if (!full) return;
  o += sprintf(o, " %c ", p->side ? 'b' : 'w');
  for (int i = 0; i < 4; i++) if (p->castle & (1 << i)) *o++ = "KQkq"[i];
  if (!p->castle) *o++ = '-';
  *o++ = ' ';
  if (p->ep >= 0) { sq_name(p->ep, o); o += 2; } else *o++ = '-';
  sprintf(o, " %d %d", p->half, p->full);
}

/* Zobrist keys: 12x64 piece keys, 4 castling, 8 en passant files, 1 side, from a fixed-seed
   splitmix64 so that the book asset and every build agree. */
static uint64_t Z[781];
static pthread_once_t zonce = PTHREAD_ONCE_INIT;
static void zinit(void) {
  uint64_t s = 0x5eed2024c0ffeeULL;
  for (int i = 0; i < 781; i++) {
    uint64_t z = (s += 0x9E3779B97F4A7C15ULL);
    z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9ULL; z = (z ^ (z >> 27)) * 0x94D049BB133111EBULL;
    Z[i] = z ^ (z >> 31);
  }
}

uint64_t zobrist(const Pos *p) {
  uint64_t h = 0;
  pthread_once(&zonce, zinit);
  for (int i = 0; i < 64; i++)
    if (p->b[i]) h ^= Z[(strchr("PNBRQKpnbrqk", p->b[i]) - "PNBRQKpnbrqk") * 64 + i];
  for (int i = 0; i < 4; i++) if (p->castle & (1 << i)) h ^= Z[768 + i];
  if (p->ep >= 0) {   /* only when a pawn of the side to move can take en passant */
    int f = p->ep & 7, r = (p->ep >> 3) + (p->side ? 1 : -1);
    if ((f > 0 && p->b[r * 8 + f - 1] == piece(p->side, 'p')) || (f < 7 && p->b[r * 8 + f + 1] == piece(p->side, 'p')))
      h ^= Z[772 + f];
  }
  return p->side ? h ^ Z[780] : h;
}

/* A side that has no pawn, rook or queen and at most one minor piece cannot mate. */
static int insufficient(const Pos *p, int side) {
  int minors = 0;
  for (int i = 0; i < 64; i++) {
    char c = p->b[i];
    if (!c || BLACK(c) != side || TYPE(c) == 'k') continue;
    if (TYPE(c) != 'n' && TYPE(c) != 'b') return 0;
    minors++;
  }
  return minors <= 1;
}

/* GameState ordinals: 0 ongoing, 1 50 moves, 2/3 only black/white lacks mating material (white
   resp. black superior), 4 neither side can mate, 5 repetition, 6/7 white mated/stalemated,
   8/9 black mated/stalemated. */
int game_state(const Board *bd) {
  const Pos *p = &bd->cur;
  Move l[MAXM];
  if (!gen_legal(p, l)) return (in_check(p) ? 6 : 7) + 2 * p->side;
  int wi = insufficient(p, 0), bi = insufficient(p, 1);
  if (wi && bi) return 4;
  if (p->half >= 100) return 1;
  uint64_t key = zobrist(p);
  int reps = 1;
  for (int i = bd->n - 2; i >= 0 && i >= bd->n - p->half; i -= 2) reps += bd->h[i].key == key;
  if (reps >= 3) return 5;
  return bi ? 2 : wi ? 3 : 0;
}
