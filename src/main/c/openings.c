/* Opening names for Board.getOpening: the longest line below that starts the game played from
   the standard position up to the current move. */
#include <string.h>
#include "chess.h"

static const char *const OPENINGS[][4] = {  /* ECO, name, variation, moves */
  {"A00", "Polish Opening", "", "b2b4"},
  {"A01", "Nimzo-Larsen Attack", "", "b2b3"},
  {"A04", "Zukertort Opening", "", "g1f3"},
  {"A10", "English Opening", "", "c2c4"},
  {"A20", "English Opening", "King's English Variation", "c2c4,e7e5"},
  {"A40", "Queen's Pawn Game", "", "d2d4"},
  {"A45", "Indian Defense", "", "d2d4,g8f6"},
  {"A50", "Indian Defense", "Normal Variation", "d2d4,g8f6,c2c4"},
  {"A56", "Benoni Defense", "", "d2d4,g8f6,c2c4,c7c5"},
  {"A57", "Benko Gambit", "", "d2d4,g8f6,c2c4,c7c5,d4d5,b7b5"},
  {"A80", "Dutch Defense", "", "d2d4,f7f5"},
  {"B00", "King's Pawn Game", "", "e2e4"},
  {"B01", "Scandinavian Defense", "", "e2e4,d7d5"},
  {"B02", "Alekhine Defense", "", "e2e4,g8f6"},
  {"B06", "Modern Defense", "", "e2e4,g7g6"},
  {"B07", "Pirc Defense", "", "e2e4,d7d6,d2d4,g8f6"},
  {"B10", "Caro-Kann Defense", "", "e2e4,c7c6"},
  {"B12", "Caro-Kann Defense", "Advance Variation", "e2e4,c7c6,d2d4,d7d5,e4e5"},
  {"B20", "Sicilian Defense", "", "e2e4,c7c5"},
  {"B22", "Sicilian Defense", "Alapin Variation", "e2e4,c7c5,c2c3"},
  {"B70", "Sicilian Defense", "Dragon Variation", "e2e4,c7c5,g1f3,d7d6,d2d4,c5d4,f3d4,g8f6,b1c3,g7g6"},
  {"B90", "Sicilian Defense", "Najdorf Variation", "e2e4,c7c5,g1f3,d7d6,d2d4,c5d4,f3d4,g8f6,b1c3,a7a6"},
  {"C00", "French Defense", "", "e2e4,e7e6"},
  {"C02", "French Defense", "Advance Variation", "e2e4,e7e6,d2d4,d7d5,e4e5"},
  {"C20", "King's Pawn Game", "", "e2e4,e7e5"},
  {"C23", "Bishop's Opening", "", "e2e4,e7e5,f1c4"},
  {"C25", "Vienna Game", "", "e2e4,e7e5,b1c3"},
  {"C30", "King's Gambit", "", "e2e4,e7e5,f2f4"},
  {"C40", "King's Knight Opening", "", "e2e4,e7e5,g1f3"},
  {"C41", "Philidor Defense", "", "e2e4,e7e5,g1f3,d7d6"},
  {"C42", "Petrov's Defense", "", "e2e4,e7e5,g1f3,g8f6"},
  {"C44", "Scotch Game", "", "e2e4,e7e5,g1f3,b8c6,d2d4"},
  {"C46", "Three Knights Opening", "", "e2e4,e7e5,g1f3,b8c6,b1c3"},
  {"C47", "Four Knights Game", "", "e2e4,e7e5,g1f3,b8c6,b1c3,g8f6"},
  {"C50", "Italian Game", "", "e2e4,e7e5,g1f3,b8c6,f1c4"},
  {"C50", "Italian Game", "Giuoco Piano", "e2e4,e7e5,g1f3,b8c6,f1c4,f8c5"},
  {"C55", "Italian Game", "Two Knights Defense", "e2e4,e7e5,g1f3,b8c6,f1c4,g8f6"},
  {"C60", "Ruy Lopez", "", "e2e4,e7e5,g1f3,b8c6,f1b5"},
  {"C65", "Ruy Lopez", "Berlin Defense", "e2e4,e7e5,g1f3,b8c6,f1b5,g8f6"},
  {"C70", "Ruy Lopez", "Morphy Defense", "e2e4,e7e5,g1f3,b8c6,f1b5,a7a6"},
  {"C68", "Ruy Lopez", "Exchange Variation", "e2e4,e7e5,g1f3,b8c6,f1b5,a7a6,b5c6"},
  {"D00", "Queen's Pawn Game", "", "d2d4,d7d5"},
  {"D02", "Queen's Pawn Game", "Zukertort Variation", "d2d4,d7d5,g1f3"},
  {"D06", "Queen's Gambit", "", "d2d4,d7d5,c2c4"},
  {"D10", "Slav Defense", "", "d2d4,d7d5,c2c4,c7c6"},
  {"D20", "Queen's Gambit Accepted", "", "d2d4,d7d5,c2c4,d5c4"},
  {"D30", "Queen's Gambit Declined", "", "d2d4,d7d5,c2c4,e7e6"},
  {"D80", "Gruenfeld Defense", "", "d2d4,g8f6,c2c4,g7g6,b1c3,d7d5"},
  {"E12", "Queen's Indian Defense", "", "d2d4,g8f6,c2c4,e7e6,g1f3,b7b6"},
  {"E20", "Nimzo-Indian Defense", "", "d2d4,g8f6,c2c4,e7e6,b1c3,f8b4"},
  {"E60", "King's Indian Defense", "", "d2d4,g8f6,c2c4,g7g6"},
};

jobject opening_obj(JNIEnv *e, const Board *bd) {
  char played[1200] = "", fen[100], *q = played;
  int best = -1, plies = 0;
  fen_write(&bd->start, fen, 0);
  if (strcmp(fen, "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR") || bd->start.side || bd->start.castle != 15) return NULL;
  for (int i = 0; i < bd->n && i < 200; i++) {
    if (i) *q++ = ',';
    sq_name(bd->h[i].mi.m.from, q); sq_name(bd->h[i].mi.m.to, q + 2); q += 4;
  }
  for (int i = 0; i < (int)(sizeof OPENINGS / sizeof *OPENINGS); i++) {
    size_t len = strlen(OPENINGS[i][3]);
    if (!strncmp(played, OPENINGS[i][3], len) && (played[len] == ',' || !played[len]) &&
        (best < 0 || len > strlen(OPENINGS[best][3]))) best = i;
  }
  if (best < 0) return NULL;
  for (const char *c = OPENINGS[best][3]; *c; c++) plies += *c == ',';
  fen_write(plies + 1 < bd->n ? &bd->h[plies + 1].before : &bd->cur, fen, 0);
  jclass h = (*e)->FindClass(e, "com/torsaren/sdk/board/BoardJniHelper");
  jmethodID m = (*e)->GetStaticMethodID(e, h, "createOpening",
      "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/torsaren/sdk/board/Opening;");
  jstring s[5] = {(*e)->NewStringUTF(e, fen), (*e)->NewStringUTF(e, OPENINGS[best][0]), (*e)->NewStringUTF(e, OPENINGS[best][1]),
                  (*e)->NewStringUTF(e, OPENINGS[best][2]), (*e)->NewStringUTF(e, OPENINGS[best][3])};
  return (*e)->CallStaticObjectMethod(e, h, m, s[0], s[1], s[2], s[3], s[4]);
}
