/*
 * Renders an interactive chess board as one ViewGroup whose children are all created up front: a
 * view per square, optional rank and file labels, a drop hint, and fixed pools of piece, arrow,
 * badge and valid-move image views. These pooled views move between their pools and square-keyed
 * maps instead of being added or removed. onMeasure derives the square size and centering offsets
 * that every layout helper, touch lookup and gesture exclusion rect then reads, and onLayout
 * places each child from those values and the perspective color. Touches drive a pick-up, drag and
 * drop cycle: the client listener decides whether a square may be picked up and is told about
 * drops. updatePiecesInfo replays the given moves over the old position to choose between per-move
 * animation, a merged batch animation, or a full rebuild of the piece views. checkViewCounts
 * throws unless every pool plus its map adds up to the size created at construction.
 */
package com.torsaren.application.board

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import app.board.animation.AnimationsFinishedListener
import app.board.animation.ArrowView
import app.board.animation.CaptureEvent
import app.board.animation.MoveAnimator
import app.board.animation.MoveEventsBatch
import app.board.animation.MoveInfoEvent
import app.board.animation.PieceViewsHolder
import app.board.animation.UnitMoveEvent
import fonts.IncomingMessage
import maps.keysIntersection
import app.chess.state.PerformedMovesList

import com.torsaren.application.R
import com.torsaren.sdk.analysis.MoveClassification
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.PieceInfo
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.board.SquareHighlight
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Built from a context and attribute set only; every child exists from init onward and none is
 * ever removed, so visibility and pool membership, not addView or removeView, track what is on
 * screen.
 */
class BoardView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {
    companion object {
        /**
         * Size of the badge view pool; updateSquareBadges rejects more badges than this, and
         * checkViewCounts expects pool plus map to equal it.
         */
        const val BADGES_COUNT = 2
        @JvmField val BOARD_INDICES = 0 until 8
        @JvmField val PIECE_INDICES = 0 until 15
        /**
         * Size of the valid-move indicator pool; showValidMoves takes one view per distinct
         * destination square, so more distinct destinations than this would empty the pool.
         */
        const val VALID_MOVES_COUNT = 27

        /**
         * Squares on the two outer files; updateGestureExclusion excludes system gestures only
         * over these squares.
         */
        val edgeFileSquares = hashSetOf(
                Square.A1, Square.A2, Square.A3, Square.A4, Square.A5, Square.A6, Square.A7, Square.A8,
                Square.H1, Square.H2, Square.H3, Square.H4, Square.H5, Square.H6, Square.H7, Square.H8)
    }

    /**
     * Distance in pixels a touch must travel from the down point before ACTION_MOVE starts a drag;
     * shorter movement still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Pixels between the view edge and the board when the view is not square, set in onMeasure;
     * for example, a 1000x800 view gives 100 horizontally and 0 vertically.
     */
    private var boardOffsetX = 0f
    private var boardOffsetY = 0f
    /**
     * Edge length of one square in pixels, an eighth of the shorter measured side; it stays zero
     * until the first measure, which updateGestureExclusion checks for.
     */
    var squareSize = 0f
        private set
    /**
     * Height of the rank and file labels, 31% of a square; labels are measured and laid out at
     * half this width.
     */
    private var labelSize = 0f
    private val extraYOffsetWhenDragging: Float
        get() = -squareSize * 0.75f // Lifts the dragged piece above the touch point

    /**
     * Square the drop hint is on, or null; setHintSquare compares against it to skip repeated
     * calls, and ACTION_UP drops only when it is a valid-move square.
     */
    private var indicatorSquare: Square? = null
    /**
     * Square of the piece picked up by the last touch, or null when the client refused the pick-up
     * or the drag ended with a drop.
     */
    private var dragSourceSquare: Square? = null
    private var selectedSquare: Square? = null
    /**
     * Set on ACTION_DOWN on a new square and cleared on ACTION_UP; it lets ACTION_UP tell a first
     * tap on a square from a repeated tap on the same square.
     */
    private var pendingTap = false
    private var dragging = false
    private var touchDownPoint: PointF? = null
    /**
     * False until setSelectedSquare has run once, so the very first selection never notifies the
     * client.
     */
    private var selectionInitialized = false
    /**
     * Whether the valid-move indicators currently show premoves; showValidMoves compares it with
     * the new call to detect a premove being cancelled.
     */
    private var premoveShown = false
    /**
     * Listener that decides whether a piece can be picked up and is told about drops, selections
     * and animation start and end; while it is null, no piece can be picked up and no callbacks
     * are sent.
     */
    @JvmField var client: AnimationsFinishedListener? = null
    /**
     * When false, valid-move indicators and the drop hint stay hidden, but their squares still
     * accept drops.
     */
    var validMovesEnabled = true

    /**
     * One square view per Square, filled in init and never changed afterwards; placeArrow reads
     * their on-screen positions.
     */
    @JvmField val squaresViewsMap: MutableMap<Square, BoardSquareView> = hashMapOf()
    @JvmField val rankLabelViews: MutableList<TextView> = mutableListOf()
    @JvmField val fileLabelViews: MutableList<TextView> = mutableListOf()
    /**
     * Pieces on the board keyed by square, each with the piece kind it shows; updatePiecesInfo
     * compares this map with the new position to decide whether to rebuild.
     */
    @JvmField val piecesViewsMap: HashMap<Square, Pair<Piece, ImageView>> = hashMapOf()
    /**
     * 32 piece views owned for the view's lifetime; each view is either in this pool or in
     * piecesViewsMap, and checkViewCounts verifies the total on every measure and layout.
     */
    @JvmField val piecesViewPool: MutableList<ImageView> = (0 until 32).mapTo(ArrayList(32)) { ImageView(context) }
    private val squareBadgeViewsMap: MutableMap<Square, ImageView> = hashMapOf()
    private val squareBadgeViewPool: MutableList<ImageView> = (0 until BADGES_COUNT).mapTo(ArrayList(BADGES_COUNT)) { ImageView(context) }
    private val validMovesViewsMap: MutableMap<Square, ImageView> = hashMapOf()
    private val validMovesViewPool: MutableList<ImageView> = (0 until VALID_MOVES_COUNT).mapTo(ArrayList(VALID_MOVES_COUNT)) { ImageView(context) }
    private val hintView = ImageView(context)
    /**
     * Visible arrows keyed by their source and destination squares, drawn from the pool of four
     * below.
     */
    @JvmField val arrowViewsMap: MutableMap<Pair<Square, Square>, ArrowView> = hashMapOf()
    @JvmField val arrowViewPool: MutableList<ArrowView> = (0..3).mapTo(ArrayList(4)) { ArrowView(context, null, 0, 4) }
    private val animator = MoveAnimator()

    /**
     * Squares highlighted by the last updateHighlights call, kept so that only those no longer
     * highlighted are cleared.
     */
    private var highlightedSquares: Set<Square> = emptySet()
    @JvmField var perspectiveColor: PieceColor = PieceColor.WHITE
    /**
     * Position last passed to updatePiecesInfo; animations are only considered when the caller's
     * old position equals it, and gesture exclusion is computed from it.
     */
    private var currentPiecesInfos: List<PieceInfo> = emptyList()

    private val theme: BoardTheme

    /**
     * Delegates to the move animator, and the same value is passed to every square highlight and
     * mark change.
     */
    public var animationsEnabled: Boolean
        get() = animator.animationsEnabled
        set(value) { animator.animationsEnabled = value }

    init {
        // Attributes are read by index: index 0 picks the theme (default 0) and index 1 toggles
        // the labels (default shown).
        with(context.obtainStyledAttributes(attrs, R.styleable.BoardView, 0, 0)) {
            val themeIndex = getInt(0, 0)
            // first throws NoSuchElementException when no theme has the requested index, so an
            // unknown attribute value makes construction fail.
            theme = BoardTheme.values().first { it.themeIndex == themeIndex }

            val showLabels = getBoolean(1, true)

            val lightSquareColorValue = ContextCompat.getColor(context, theme.lightSquareColor)
            val darkSquareColorValue = ContextCompat.getColor(context, theme.darkSquareColor)
            val regularHighlightColor = ContextCompat.getColor(context, theme.regularHighlightColor)
            val premoveHighlightColor = ContextCompat.getColor(context, theme.premoveHighlightColor)
            val hintHighlightColor = ContextCompat.getColor(context, theme.hintHighlightColor)
            val specialRedHighlightColor = ContextCompat.getColor(context, theme.specialRedHighlightColor)
            val specialGreenHighlightColor = ContextCompat.getColor(context, theme.specialGreenHighlightColor)
            val specialBlueHighlightColor = ContextCompat.getColor(context, theme.specialBlueHighlightColor)
            Square.values().forEach {
                val squareView = BoardSquareView(context, null, 0)
                // Colors alternate by the parity of file plus rank, both derived from the ordinal,
                // so neighbouring squares in a row differ and each row starts on the opposite
                // color from the row before.
                val baseColor = if ((it.ordinal % 8 + it.ordinal / 8) % 2 == 0) lightSquareColorValue else darkSquareColorValue
                squareView.defaultColor = baseColor
                squareView.regularHighlightColor = regularHighlightColor
                squareView.premoveHighlightColor = premoveHighlightColor
                squareView.hintHighlightColor = hintHighlightColor
                squareView.specialRedHighlightColor = specialRedHighlightColor
                squareView.specialGreenHighlightColor = specialGreenHighlightColor
                squareView.specialBlueHighlightColor = specialBlueHighlightColor
                // mutate gives each square its own drawable state, so changing the alpha of one
                // square's overlay does not affect the others; every overlay starts fully
                // transparent.
                val overlay = ResourcesCompat.getDrawable(resources, theme.checkIndicatorDrawable, null)!!.mutate()
                overlay.alpha = 0
                squareView.overlayDrawable = overlay
                squareView.id = View.generateViewId()
                // Squares are added first, so every later child (labels, hint, pieces, arrows,
                // badges, indicators) is drawn above them in child order.
                addView(squareView)
                squaresViewsMap[it] = squareView
            }

            val labelTypefaceResId = theme.fontResId
            // In the layout editor the default font is used and no font resource is loaded;
            // otherwise getFont must return a font, or the !! throws.
            val font = if (isInEditMode) IncomingMessage.Default else IncomingMessage.WithTypeface(ResourcesCompat.getFont(context, labelTypefaceResId)!!)
            val labelColor = ResourcesCompat.getColor(resources, theme.textColor, null)

            // Rank labels are created from 8 down to 1 and file labels from a to h, the order
            // relayoutAll uses for the white perspective; with labels turned off, none are
            // created.
            if (showLabels) {
                (8 downTo 1).forEach {
                    val label = it.toString()
                    val labelView: TextView = createLabelView(label, font, labelColor)
                    addView(labelView)
                    rankLabelViews += labelView
                }
                ('a'..'h').forEach {
                    val label = it.toString()
                    val labelView: TextView = createLabelView(label, font, labelColor)
                    addView(labelView)
                    fileLabelViews += labelView
                }
            }

            hintView.setImageResource(theme.pieceDropIndicatorDrawable)
            // The hint stays hidden until setHintSquare shows it; it is added before the pieces,
            // so pieces draw over it.
            hintView.visibility = View.GONE
            addView(hintView)
            // recycle frees the typed array; every attribute has already been read by this point.
            recycle()
        }

        // Pieces are added after the hint, and arrows, badges and indicators after the pieces, so
        // those draw above pieces unless a raised translationZ changes the order.
        piecesViewPool.forEach { addView(it) }
        arrowViewPool.forEach {
            it.visibility = View.GONE
            addView(it)
        }
        squareBadgeViewPool.forEach { squareBadgeView ->
            squareBadgeView.setBackgroundResource(R.drawable.circle)
            addView(squareBadgeView)
        }
        // All indicators share the theme's image and are tinted on each showValidMoves call.
        validMovesViewPool.forEach {
            it.setImageResource(theme.validMoveIndicatorDrawable)
            addView(it)
        }
    }

    /**
     * Replaces the whole board without animation. It ends any drag and passes an empty old
     * position with no moves, so updatePiecesInfo rebuilds the piece views whenever they differ.
     * It also clears valid moves, selection and badges and applies the given highlights. Arrows
     * are left as they are.
     */
    fun setPosition(positions: List<PieceInfo>, highlightedSquares: Map<Square, SquareHighlight> = emptyMap()) {
        animateDragTo(null)
        val invalidatedPiecesInfo = emptyList<PieceInfo>()
        updatePiecesInfo(invalidatedPiecesInfo, positions, null)
        showValidMoves(emptyList(), false)
        updateHighlights(highlightedSquares)
        setSelectedSquare(null)
        updateSquareBadges(emptyMap())
    }

    /**
     * Moves the drop hint to a square with a pop-in from five to three times scale, or hides it
     * for null. Repeated calls with the same square do nothing, which keeps ACTION_MOVE from
     * restarting the animation on every event.
     */
    fun setHintSquare(square: Square?) {
        if (indicatorSquare == square) {
            return
        }

        indicatorSquare = square
        if (square != null) {
            // The hint is recorded and placed before the visibility check, so with valid moves
            // disabled the square is still tracked while the hint stays hidden.
            layoutView(hintView, square)
            if (validMovesEnabled) {
                hintView.visibility = View.VISIBLE
                hintView.scaleX = 5f
                hintView.scaleY = 5f
                hintView.alpha = 0.25f
                hintView.animate()
                        .setInterpolator(OvershootInterpolator(6f))
                        .setStartDelay(0L)
                        .setDuration(animator.duration)
                        .scaleX(3f)
                        .scaleY(3f)
                        .alpha(1f)
            }
        } else {
            hintView.visibility = View.GONE
        }
    }

    /**
     * Builds a centered label whose text auto-sizes in 1 px steps between 1 and 100 px to fit the
     * size onMeasure gives it.
     */
    private fun createLabelView(label: String, font: IncomingMessage, labelColor: Int): TextView {
        val labelView = AppCompatTextView(context, null)
        labelView.id = View.generateViewId()
        labelView.gravity = Gravity.CENTER
        labelView.text = label
        font.applyTo(labelView)
        labelView.setTextColor(labelColor)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(labelView, 1, 100, 1, TypedValue.COMPLEX_UNIT_PX)
        return labelView
    }

    /**
     * Ignores the given bounds and places children from the square size and offsets computed by
     * the preceding onMeasure.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        relayoutAll()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Pool invariants are checked before measuring, so an inconsistent pool fails here with a
        // descriptive exception.
        checkViewCounts()

        // A zero size in UNSPECIFIED mode means no constraint, so it is replaced by Int.MAX_VALUE
        // to keep it from winning the minOf below and collapsing the board to zero.
        val suggestedWidth = MeasureSpec.getSize(widthMeasureSpec).let { if (it == 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else it }
        val suggestedHeight = MeasureSpec.getSize(heightMeasureSpec).let { if (it == 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else it }
        // The board is square, so the shorter side is requested for both dimensions; resolveSize
        // still returns the spec size under EXACTLY, which can leave one dimension longer than the
        // board.
        val suggestedSize = minOf(suggestedWidth, suggestedHeight)
        val width = resolveSize(suggestedSize, widthMeasureSpec)
        val height = resolveSize(suggestedSize, heightMeasureSpec)

        // Example: an exact 1000x800 spec gives squareSize 100, labelSize 31, boardOffsetX 100 and
        // boardOffsetY 0, which centers the board horizontally.
        squareSize = minOf(width, height).toFloat() / 8f
        labelSize = squareSize * 0.31f
        boardOffsetX = (width - squareSize * 8.0f) / 2f
        boardOffsetY = (height - squareSize * 8.0f) / 2f

        // Exclusion rects depend on squareSize and the offsets, so they are recomputed as soon as
        // these are known.
        updateGestureExclusion()

        squaresViewsMap.values.forEach { it.measureExact(squareSize, squareSize) }
        rankLabelViews.forEach { it.measureExact(labelSize / 2, labelSize) }
        fileLabelViews.forEach { it.measureExact(labelSize / 2, labelSize) }
        // The hint is measured only while a hint square is set; setHintSquare lays it out but does
        // not measure it.
        if (indicatorSquare != null) hintView.measureExact(squareSize, squareSize)
        piecesViewsMap.forEach { (_, value) -> value.second.measureExact(squareSize, squareSize) }
        // Arrows receive the square size before measuring; placeArrow later lays each one out at
        // its own length, whatever size it was measured at here.
        arrowViewsMap.values.forEach { it.setSquareSize(squareSize); it.measureExact(squareSize, squareSize) }
        // Badges are 51.2% of a square, the same size placeSquareBadge lays them out with.
        squareBadgeViewsMap.values.forEach { it.measureExact(squareSize * 0.512f, squareSize * 0.512f) }
        validMovesViewsMap.values.forEach { it.measureExact(squareSize, squareSize) }

        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled board ends any drag in progress, returning the piece to its square, and
        // consumes no touches.
        if (!this.isEnabled) {
            cancelDrag()
            return false
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down on a new square asks the client whether its piece may be picked up. A
                // down on the current source square keeps the pick-up and leaves pendingTap false,
                // so ACTION_UP treats it as a repeated tap.
                val sq = squareAt(event.x, event.y)
                if (sq != null && sq != dragSourceSquare) {
                    dragSourceSquare = if (client?.canPickUp(sq) == true) sq else null
                    pendingTap = true
                }
                touchDownPoint = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves are ignored unless a piece view sits on the pick-up square; containsKey is
                // false for a null source.
                if (piecesViewsMap.containsKey(dragSourceSquare)) {
                    if (!dragging && touchDownPoint != null) {
                        // Moving at least touchSlop on either axis starts the drag, after which
                        // the parent may no longer intercept this gesture, for example to scroll.
                        if ((abs(event.x - touchDownPoint!!.x) >= touchSlop) || (abs(event.y - touchDownPoint!!.y) >= touchSlop)) {
                            dragging = true
                            parent?.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // The touch hasn't moved enough to classify as drag
                            return true
                        }
                    }

                    val (_, imageView) = piecesViewsMap[dragSourceSquare]!!
                    // Translation puts the view's center under the finger and then lifts it by
                    // three quarters of a square. With left 200, squareSize 100 and x 260,
                    // translationX is 10, so the center sits at 260.
                    imageView.translationX = event.x - imageView.left - squareSize / 2.0f
                    imageView.translationY = event.y - imageView.top - squareSize / 2.0f + extraYOffsetWhenDragging
                    // A raised translationZ and 1.5 scale draw the dragged piece above other
                    // children; the end actions of the return animations reset translationZ to 0.
                    imageView.translationZ = 5f
                    imageView.scaleX = 1.5f
                    imageView.scaleY = 1.5f

                    val sq = squareAt(event.x, event.y)
                    // The hint follows the finger only over squares that have a valid-move
                    // indicator and is hidden anywhere else.
                    if (validMovesViewsMap.containsKey(sq)) {
                        setHintSquare(sq)
                    } else {
                        setHintSquare(null)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                val sq = squareAt(event.x, event.y)

                if (dragging) {
                    // A drop counts only when the hint square is a valid-move square. The point
                    // handed to the client is relative to the board's top-left corner and includes
                    // the same lift used while dragging.
                    if (validMovesViewsMap.containsKey(indicatorSquare)) {
                        client?.onPieceDropped(indicatorSquare!!, PointF(event.x - boardOffsetX, event.y - boardOffsetY + extraYOffsetWhenDragging))
                        dragSourceSquare = null
                    } else if (piecesViewsMap.containsKey(dragSourceSquare)) {
                        val (_, imageView) = piecesViewsMap[dragSourceSquare]!!
                        animator.animatePieceIn(imageView, squareSize, event.x - boardOffsetX, event.y - boardOffsetY + extraYOffsetWhenDragging, dragSourceSquare!!, perspectiveColor).withEndAction { imageView.translationZ = 0f }
                    } else {
                        dragSourceSquare = null
                    }

                    setHintSquare(null)
                    dragging = false
                } else if (sq != null && sq == dragSourceSquare && !pendingTap) {
                    dragSourceSquare = if (client?.canPickUp(sq) == true) sq else null
                }

                pendingTap = false
                touchDownPoint = null
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelDrag()
            }
        }
        // Every event is consumed while enabled, so the board keeps receiving the rest of the
        // gesture.
        return true
    }

    /**
     * Brings the piece views from oldPiecesInfos to newPiecesInfos, animating source.moves when
     * they are consistent with both positions. If the shown pieces still differ from the new
     * position afterwards, all piece views are rebuilt without animation. source.undo replays the
     * moves backwards, and fromPoint makes a single moved piece fly in from that point.
     */
    fun updatePiecesInfo(oldPiecesInfos: List<PieceInfo>, newPiecesInfos: List<PieceInfo>, source: PerformedMovesList?) {
        // Every call writes both positions, the moves and the pool state to the Crashlytics log,
        // so a later inconsistency report carries the history.
        FirebaseCrashlytics.getInstance().log("BoardView.updatePiecesInfo: oldPiecesInfos=${oldPiecesInfos.toDebugString()}, newPiecesInfos=${newPiecesInfos.toDebugString()}, performedMovesList=${source?.run { "(moves=[${moves.joinToString(",") { it.toMoveKey().toString() }}], undo=$undo, fromPoint=$fromPoint)" } ?: ""}, piecesViewsMap.keys=${piecesViewsMap.keys.toDebugString()}, piecesViewPool.size=${piecesViewPool.size}")

        // Animation requires that the view still shows oldPiecesInfos and that replaying the moves
        // on it gives exactly newPiecesInfos. For example, old with a white pawn on e2, the move
        // e2 to e4, and new with the pawn on e4 replay to equal maps and animate. A mismatch, a
        // null source or an empty move list falls through to the rebuild check below.
        var shouldShowAnimations = (currentPiecesInfos == oldPiecesInfos) &&
                if (source != null && source.moves.isNotEmpty()) {
                    val movesStartMap = oldPiecesInfos.associate { it.square to it.piece }.toMutableMap()
                    for (move in source.moves) {
                        val castlingSrcSquare = move.castlingSrcSquare
                        val castlingDstSquare = move.castlingDstSquare
                        // Undo replay: the piece on the destination returns to the source, as a
                        // pawn of the same color if the move promoted; a castling rook returns to
                        // its own source, and any captured piece reappears on its capture square.
                        if (source.undo) {
                            movesStartMap.remove(move.dstSquare)?.let {
                                val promotionPiece = move.promotionPiece
                                val unmovePromotionPiece = if (promotionPiece != null && source.undo) {
                                    // Undo promotion
                                    if (promotionPiece.color == PieceColor.WHITE) Piece.WHITE_PAWN else Piece.BLACK_PAWN
                                } else null
                                move.srcSquare to (unmovePromotionPiece ?: it)
                            }?.let { movesStartMap += it }
                            if ((castlingSrcSquare != null) && (castlingDstSquare != null)) {
                                movesStartMap.remove(castlingDstSquare)?.let { movesStartMap[castlingSrcSquare] = it }
                            }
                            val captureSquare = move.captureSquare
                            if (captureSquare != null) {
                                // Restore capture
                                movesStartMap[captureSquare] = move.capturePiece!!
                            }
                        } else {
                            // Forward replay removes the captured piece first, so a capture square
                            // that differs from the destination, as in en passant, is also
                            // emptied. The mover then lands on the destination, as the promotion
                            // piece if there is one, and a castling rook moves to its destination.
                            movesStartMap.remove(move.captureSquare)
                            movesStartMap.remove(move.srcSquare)?.let {
                                val promotionPiece = move.promotionPiece
                                val movePromotionPiece = if (promotionPiece != null && source.undo) {
                                    if (promotionPiece.color == PieceColor.WHITE) Piece.WHITE_PAWN else Piece.BLACK_PAWN
                                } else promotionPiece
                                move.dstSquare to (movePromotionPiece ?: it)
                            }?.let { movesStartMap += it }
                            if ((castlingSrcSquare != null) && (castlingDstSquare != null)) {
                                movesStartMap.remove(castlingSrcSquare)?.let { movesStartMap[castlingDstSquare] = it }
                            }
                        }
                    }
                    val newTargetMap = newPiecesInfos.associate { it.square to it.piece }
                    // Map equality compares square and piece pairs, so list order does not matter;
                    // a square listed twice keeps its last piece.
                    movesStartMap == newTargetMap
                } else false
        // Stored before animating, so later calls and gesture exclusion see the new position even
        // if the rebuild below runs.
        currentPiecesInfos = newPiecesInfos

        if (source != null && shouldShowAnimations) {
            // One or two moves are animated move by move; longer lists go through the merged batch
            // path.
            if (source.moves.size <= 2) {
                source.moves.forEach { move ->
                    val event = MoveInfoEvent(move, source.undo, source.fromPoint)
                    FirebaseCrashlytics.getInstance().log("BoardView.handleSingleMove: $event")
                    var swappedCaptureView: ImageView? = null
                    val movingView: View?
                    val movingCastleRookView: View?

                    if (event.undo) {
                        // Undo detaches the piece on the destination back to the source, along
                        // with the castling rook; the rook view is animated only when detachPiece
                        // returns one.
                        movingView = movePieceView(event.info.dstSquare, event.info.srcSquare, event.movedPiece)
                        movingCastleRookView = movePieceView(event.info.castlingDstSquare, event.info.castlingSrcSquare, null)

                        // An undone capture takes a fresh view from the pool, registers it on the
                        // capture square and lays it out there, so it can fade in below.
                        if (event.info.captureSquare != null && event.info.capturePiece != null) {
                            swappedCaptureView = obtainPieceView(event.info.capturePiece!!, 0f, 0f)
                            piecesViewsMap[event.info.captureSquare!!] = event.info.capturePiece!! to swappedCaptureView
                            layoutView(swappedCaptureView, event.info.captureSquare!!)
                        }
                    } else {
                        if (event.info.captureSquare != null && event.info.capturePiece != null) {
                            // A forward capture takes the captured view out of the map and puts it
                            // at the front of the pool, so removeLast hands it out only after
                            // every other free view while it is still fading. If the capture
                            // square has no view, the !! throws.
                            swappedCaptureView = piecesViewsMap.remove(event.info.captureSquare)?.second
                            swappedCaptureView?.translationZ = 0f
                            piecesViewPool.add(0, swappedCaptureView!!)
                        }

                        movingView = movePieceView(event.info.srcSquare, event.info.dstSquare, event.movedPiece)
                        movingCastleRookView = movePieceView(event.info.castlingSrcSquare, event.info.castlingDstSquare, null)
                    }

                    // Without a moving view nothing is animated for this move, including its rook
                    // and its capture.
                    if (movingView != null) {
                        // With fromPoint the piece flies in from that point, such as where a drag
                        // was released; otherwise it slides from square to square.
                        val animation = if (event.fromPoint != null) {
                            val targetSq = if (event.undo) event.info.srcSquare else event.info.dstSquare
                            animator.animatePieceIn(movingView, squareSize, event.fromPoint.x, event.fromPoint.y, targetSq, perspectiveColor).withEndAction { movingView.translationZ = 0f }
                        } else {
                            animator.animateMove(movingView, squareSize, if (event.undo) event.info.dstSquare else event.info.srcSquare, if (event.undo) event.info.srcSquare else event.info.dstSquare, perspectiveColor, false)
                        }
                        // Idleness is sampled once before the animation, so the start and end
                        // callbacks are either both sent or both skipped, even if the client's
                        // state changes in between.
                        val clientIdle = isClientIdle()
                        animation.withStartAction {
                            movingCastleRookView?.translationZ = 0f
                            swappedCaptureView?.translationZ = 0f
                            if (!clientIdle) {
                                client?.onAnimationsStart()
                            }
                        }
                        animation.withEndAction {
                            movingView.translationZ = 0f
                            if (!clientIdle) {
                                client?.onAnimationsEnd()
                            }
                        }
                        if (movingCastleRookView != null) {
                            val castlingSrc = if (event.undo) event.info.castlingDstSquare else event.info.castlingSrcSquare
                            val castlingDst = if (event.undo) event.info.castlingSrcSquare else event.info.castlingDstSquare
                            animator.animateMove(movingCastleRookView, squareSize, castlingSrc!!, castlingDst!!, perspectiveColor, false)
                        }
                        if (swappedCaptureView != null) {
                            // The fade direction follows the undo flag; in the forward case the
                            // captured view is hidden once the fade ends.
                            animator.animateFade(swappedCaptureView, event.undo).withEndAction {
                                if (!event.undo) {
                                    swappedCaptureView?.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            } else {
                // For undo the move list is processed from last to first.
                val moves = if (source.undo) source.moves.reversed() else source.moves

                // Collapse consecutive moves of each piece into one move keyed by its final square
                val movesMap = hashMapOf<Square, UnitMoveEvent>()
                val captures = mutableListOf<CaptureEvent>()
                // Example: moves a to b then b to c collapse into one event a to c, keyed by c. A
                // capture on a square reached earlier in the list drops that piece's move and
                // records the capture at the square the piece started from, keeping any promotion
                // it had gained.
                moves.forEach { move ->
                    val captureSquare = move.captureSquare
                    val capturePiece = move.capturePiece
                    if (captureSquare != null && capturePiece != null) {
                        val capturedMove = movesMap.remove(captureSquare)
                        captures += CaptureEvent(capturedMove?.srcSquare ?: captureSquare, capturePiece, capturedMove?.promotionPiece)
                    }

                    val current = movesMap.remove(move.srcSquare)
                    movesMap[move.dstSquare] = UnitMoveEvent(current?.srcSquare ?: move.srcSquare, move.dstSquare, move.promotionPiece ?: current?.promotionPiece)

                    val castlingSrc = move.castlingSrcSquare
                    val castlingDst = move.castlingDstSquare
                    if (castlingSrc != null && castlingDst != null) {
                        // The castling rook is collapsed the same way, so a rook that had already
                        // moved keeps its first source.
                        val castleRook = movesMap.remove(castlingSrc)?.srcSquare ?: castlingSrc
                        movesMap[castlingDst] = UnitMoveEvent(castleRook, castlingDst, null)
                    }
                }

                // Remove moves which don't change source and target squares
                val mergeablePotentialMoves = movesMap.values.filter { it.srcSquare != it.dstSquare }

                // Link the remaining moves into chains, mapped by their first source and last target squares
                val srcMoves = hashMapOf<Square, MutableList<UnitMoveEvent>>()
                val dstMoves = hashMapOf<Square, MutableList<UnitMoveEvent>>()
                // Example with b to c processed before a to b: b to c opens a chain keyed by b in
                // srcMoves and by c in dstMoves. a to b is then prepended because its destination
                // b starts that chain, and the chain is re-keyed under a; the dstMoves key c stays
                // valid.
                mergeablePotentialMoves.forEach { move ->
                    if (srcMoves.containsKey(move.dstSquare)) {
                        val currentMove = srcMoves.remove(move.dstSquare)!!
                        currentMove.add(0, move)
                        srcMoves[move.srcSquare] = currentMove
                    } else if (dstMoves.containsKey(move.srcSquare)) {
                        val currentMove = dstMoves.remove(move.srcSquare)!!
                        currentMove.add(move)
                        dstMoves[move.dstSquare] = currentMove
                    } else {
                        val currentMove = mutableListOf(move)
                        srcMoves[move.srcSquare] = currentMove
                        dstMoves[move.dstSquare] = currentMove
                    }
                }

                // Join chains where one chain ends on the square where another one starts, one at a time
                var sameIndexMergeableSquares = keysIntersection(srcMoves, dstMoves) { first, second -> first != second }
                // Each pass joins one pair, the chain ending on sq with the chain starting there,
                // re-keys the result by its new ends and recomputes the candidates until none
                // remain. The predicate compares the two chains found under a square: here they
                // must be different lists, while the next call asks for the same list, which marks
                // a closed cycle.
                while (sameIndexMergeableSquares.isNotEmpty()) {
                    val sq = sameIndexMergeableSquares.first()
                    val moveA = srcMoves.remove(sq)!!
                    val moveB = dstMoves.remove(sq)!!
                    moveB.addAll(moveA)
                    // moveA's srcMoves entry is already removed, and its dstMoves entry is
                    // overwritten here, because moveB now ends on moveA's last destination.
                    srcMoves[moveB.first().srcSquare] = moveB
                    dstMoves[moveB.last().dstSquare] = moveB
                    sameIndexMergeableSquares = keysIntersection(srcMoves, dstMoves) { first, second -> first != second }
                }

                // Chains that end where they start are swapped pieces
                val sameMoveMergeableSquares = keysIntersection(srcMoves, dstMoves) { first, second -> first == second }
                val mergedMoves = sameMoveMergeableSquares.map {
                    // A closed chain, such as a to b and b to a, must move all its pieces
                    // together; forward replay reverses its order and undo keeps it.
                    srcMoves.remove(it)!!.apply { dstMoves.remove(it) }.run { if (source.undo) this else this.reversed() }
                }

                // The remaining chains are linear moves
                val linearMoves = srcMoves.flatMap { it.value }.let { if (!source.undo) it.reversed() else it }

                val batch = MoveEventsBatch(linearMoves, captures, mergedMoves, source.undo)
                FirebaseCrashlytics.getInstance().log("BoardView.handleMoveEventsBatch: $batch")
                var capturesViews: List<ImageView>
                var movingViews: List<Pair<View, UnitMoveEvent>>
                // Undo first moves the linear moves, then the swapped groups in a single
                // transaction so a cycle does not overwrite its own views, and finally recreates
                // captured pieces from the pool.
                if (batch.undo) {
                    movingViews = collectMoveViews(batch)
                    // Move pieces to restore their positions
                    val movedPiecesViews = mutableListOf<Pair<View, UnitMoveEvent>>()
                    performMovePiecesTransaction { holder ->
                        batch.swappedMoves.forEach { swappedGroup ->
                            swappedGroup.forEach { move ->
                                val movePiece = if (batch.undo && move.promotionPiece != null) {
                                    // Undo promotion
                                    if (move.promotionPiece.color == PieceColor.WHITE) Piece.WHITE_PAWN else Piece.BLACK_PAWN
                                } else move.promotionPiece

                                val v = if (batch.undo) holder.detachPiece(move.dstSquare, move.srcSquare, movePiece) else holder.detachPiece(move.srcSquare, move.dstSquare, movePiece)
                                if (v != null) movedPiecesViews += v to move
                            }
                        }
                    }
                    movingViews += movedPiecesViews
                    // Restore captured pieces
                    capturesViews = batch.captures.map { oldCapture ->
                        val undoPromotionPiece = if (oldCapture.promotionPiece != null && batch.undo) {
                            // Undo promotion
                            if (oldCapture.promotionPiece.color == PieceColor.WHITE) Piece.WHITE_PAWN else Piece.BLACK_PAWN
                        } else null
                        val movePiece = undoPromotionPiece ?: oldCapture.piece
                        val view = obtainPieceView(movePiece, 0f, 0f)
                        // Restored captures go on the square recorded when the moves were
                        // collapsed, shown as a pawn when the captured piece had been promoted
                        // within this batch.
                        piecesViewsMap[oldCapture.square] = movePiece to view
                        layoutView(view, oldCapture.square)
                        view
                    }
                } else {
                    // Remove all captured pieces
                    capturesViews = batch.captures.map { oldCapture ->
                        val view = piecesViewsMap.remove(oldCapture.square)?.second?.apply { translationZ = 0f }!!
                        piecesViewPool.add(0, view)
                        view
                    }
                    // Remove all moving pieces to be added later
                    val moveViews = collectMoveViews(batch)
                    // Move pieces with swaps
                    val movedPiecesViews = mutableListOf<Pair<View, UnitMoveEvent>>()
                    performMovePiecesTransaction { holder ->
                        batch.swappedMoves.forEach { swappedGroup ->
                            swappedGroup.forEach { move ->
                                val movePiece = if (batch.undo && move.promotionPiece != null) {
                                    // Undo promotion
                                    if (move.promotionPiece.color == PieceColor.WHITE) Piece.WHITE_PAWN else Piece.BLACK_PAWN
                                } else move.promotionPiece

                                val v = if (batch.undo) holder.detachPiece(move.dstSquare, move.srcSquare, movePiece) else holder.detachPiece(move.srcSquare, move.dstSquare, movePiece)
                                if (v != null) movedPiecesViews += v to move
                            }
                        }
                    }
                    movingViews = moveViews + movedPiecesViews
                }

                movingViews.forEach {
                    val view = it.first
                    val move = it.second
                    val srcSq = if (batch.undo) move.dstSquare else move.srcSquare
                    val dstSq = if (batch.undo) move.srcSquare else move.dstSquare
                    // Each view animates from its start square to its end square, swapped for
                    // undo; the transactions above have already re-keyed the views in
                    // piecesViewsMap.
                    animator.animateMove(view, squareSize, srcSq, dstSq, perspectiveColor, false)
                }
                capturesViews.forEach { view ->
                    animator.animateFade(view, batch.undo).withEndAction {
                        if (!batch.undo) {
                            view.visibility = View.GONE
                        }
                    }
                }
                // Unlike the single-move path, the client gets both callbacks back to back, before
                // the animations have run.
                if (!isClientIdle()) {
                    client?.onAnimationsStart()
                    client?.onAnimationsEnd()
                }
            }
        }

        // Compares the shown pieces square by square with the new position; after setPosition, a
        // skipped animation or a failed replay, this decides whether to rebuild.
        val arePiecesEquivalent = (newPiecesInfos.size == piecesViewsMap.size) && newPiecesInfos.all { piecesViewsMap[it.square]?.first == it.piece }
        if (!arePiecesEquivalent) {
            // A mismatch after moves were supplied is reported as a non-fatal exception and then
            // repaired by the rebuild.
            if (source != null && source.moves.isNotEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Inconsistency detected: oldPiecesInfo + moves != newPiecesInfo"))
            }

            // Drag state is reset before the rebuild, because the dragged view may return to the
            // pool and be reassigned.
            dragSourceSquare = null
            setHintSquare(null)
            dragging = false
            pendingTap = false
            touchDownPoint = null
            setPiecesInfos(newPiecesInfos)
        }

        // Exclusion is recomputed from currentPiecesInfos, which now holds the new position.
        updateGestureExclusion()
    }

    /**
     * Runs [block] on a holder of the piece views, then applies the removed and moved piece views to the pieces map.
     */
    private fun performMovePiecesTransaction(block: (PieceViewsHolder) -> Unit) {
        // The holder works on the live piecesViewsMap and is given layoutView and the theme.
        val holder = PieceViewsHolder(piecesViewsMap, ::layoutView, theme)
        block(holder)
        // Every square a piece left is removed before any moved view is stored, so in a swap of a
        // to b and b to a, neither insertion is wiped out by the other's removal.
        holder.movedSquares.forEach { sq ->
            holder.piecesViews.remove(sq)
        }
        holder.movedSquares.clear()
        holder.movedViews.forEach { (sq, vp) ->
            holder.piecesViews[sq] = vp
            // Each moved view gets the image for its stored piece, which covers a promotion or an
            // undone promotion, and is then placed through the holder's callback.
            vp.second.setImageResource(holder.theme.getPieceResId(vp.first))
            holder.callback(vp.second, sq)
        }
        holder.movedViews.clear()
    }

    /**
     * Replaces every valid-move indicator. All current ones go back to the pool hidden; then one
     * indicator is taken per distinct destination, tinted for moves or premoves, and grown from
     * the move's source square. Several moves to one square, such as four promotions, share one
     * indicator; more distinct destinations than VALID_MOVES_COUNT would empty the pool and make
     * removeLast throw.
     */
    fun showValidMoves(validMoves: List<MoveInfo>, premove: Boolean) {
        // True only when premoves were shown and this call shows regular moves or none; it is
        // passed through to animateMove.
        val justCancelPremove = premoveShown && !premove
        premoveShown = premove

        validMovesViewsMap.values.forEach {
            validMovesViewPool.add(it)
            it.visibility = View.GONE
        }
        validMovesViewsMap.clear()

        val color = if (premove) ContextCompat.getColor(context, R.color.board_indicator_valid_premove) else ContextCompat.getColor(context, R.color.board_indicator_valid_move)
        val tintColorState = ColorStateList.valueOf(color)
        validMoves.forEach {
            if (!validMovesViewsMap.containsKey(it.dstSquare)) {
                val imageView = validMovesViewPool.removeLast()
                // Each indicator is reset to a near-zero scale before it grows to full size and
                // opacity in the animation.
                animator.resetView(imageView, 0.01f, 0f, 4f)
                imageView.visibility = View.VISIBLE
                imageView.imageTintList = tintColorState
                validMovesViewsMap[it.dstSquare] = imageView
                layoutView(imageView, it.dstSquare)
                // With valid moves disabled the indicators still stay in the map, so hints and
                // drops keep working on those squares while nothing is drawn.
                if (validMovesEnabled) {
                    animator.animateMove(imageView, squareSize, it.srcSquare, it.dstSquare, perspectiveColor, justCancelPremove).scaleX(1f).scaleY(1f).alpha(1f)
                } else {
                    imageView.visibility = View.GONE
                }
            }
        }
        // A hint on a square that is no longer a destination is hidden.
        if (indicatorSquare != null && validMoves.none { it.dstSquare == indicatorSquare }) {
            setHintSquare(null)
        }
    }

    /**
     * Detaches one piece view from src to dst in its own transaction and returns it, or null when
     * the holder returned none.
     */
    private fun movePieceView(src: Square?, dst: Square?, overridePiece: Piece?): View? {
        var movingView: View? = null
        performMovePiecesTransaction {
            movingView = it.detachPiece(src, dst, overridePiece)
        }
        return movingView
    }

    /**
     * Moves the view for each linear move in its own transaction: from end square to start square
     * for undo, showing a pawn where an undone move had promoted. Moves that yield no view are
     * dropped from the result.
     */
    private fun collectMoveViews(batch: MoveEventsBatch): List<Pair<View, UnitMoveEvent>> {
        return batch.moves.mapNotNull { unitMove ->
            val src = if (batch.undo) unitMove.dstSquare else unitMove.srcSquare
            val dst = if (batch.undo) unitMove.srcSquare else unitMove.dstSquare
            var renderPromotionPiece = unitMove.promotionPiece
            if (renderPromotionPiece != null && batch.undo) {
                renderPromotionPiece = if (renderPromotionPiece.color == PieceColor.WHITE) Piece.WHITE_PAWN else Piece.BLACK_PAWN
            }
            val moveView = movePieceView(src, dst, renderPromotionPiece)
            if (moveView != null) {
                return@mapNotNull moveView to unitMove
            }
            return@mapNotNull null
        }
    }

    /**
     * Maps view coordinates to a square, or returns null outside the board. With offsets 100 and 0
     * and squareSize 100, the point (350, 50) gives file index 2 and rank index 0, which Square.of
     * converts for the current perspective.
     */
    fun squareAt(x: Float, y: Float): Square? {
        return if ((x >= boardOffsetX) && (x < width - boardOffsetX) && (y >= boardOffsetY) && (y < height - boardOffsetY)) {
            val fileIndex = ((x - boardOffsetX) / squareSize).toInt()
            val rankIndex = ((y - boardOffsetY) / squareSize).toInt()
            Square.of(rankIndex, fileIndex, perspectiveColor)
        } else null
    }

    /**
     * Places a view on a grid cell given as an on-screen row and column. With offsets 100 and 0
     * and squareSize 100, row 2 and column 3 at size 100 give bounds 400, 200, 500, 300. Row 8
     * lies just below the board, where the file labels go.
     */
    private fun layoutAt(view: View, top: Int, left: Int, width: Float, height: Float, xOffset: Float = 0f, yOffset: Float = 0f) {
        val l = boardOffsetX + xOffset + left * squareSize
        val t = boardOffsetY + yOffset + top * squareSize
        val r = boardOffsetX + xOffset + left * squareSize + width
        val b = boardOffsetY + yOffset + top * squareSize + height
        view.layout(l.roundToInt(), t.roundToInt(), r.roundToInt(), b.roundToInt())
    }

    fun layoutView(view: View, square: Square) {
        layoutOnSquare(view, square, squareSize, squareSize, 0f, 0f)
    }

    /**
     * Lays an arrow out with its bottom edge at the source square's vertical center and its height
     * equal to the distance between the two square views, then rotates it about that point. atan2
     * of the horizontal change against the upward change gives 0 degrees for a target straight
     * above and 90 for one directly to the right, so an unrotated arrow points up. The square
     * views must already be laid out.
     */
    fun placeArrow(arrowView: View, source: Square, destination: Square) {
        val sourcePiece = squaresViewsMap[source]!!
        val destinationPiece = squaresViewsMap[destination]!!
        val dist = hypot(sourcePiece.x - destinationPiece.x, sourcePiece.y - destinationPiece.y)
        val angle = atan2(destinationPiece.x - sourcePiece.x, sourcePiece.y - destinationPiece.y)
        arrowView.pivotX = squareSize / 2f
        arrowView.pivotY = dist
        arrowView.rotation = Math.toDegrees(angle.toDouble()).toFloat()
        layoutOnSquare(arrowView, source, squareSize, dist, 0f, squareSize / 2f - dist)
    }

    /**
     * Badges sit near the top-right corner of the square, raised by 17% of a square. At 0.659 a
     * badge reaches 1.171 squares across and overhangs the next file, so on the last on-screen
     * column it moves to 0.445 and ends at 0.957, inside the square.
     */
    private fun placeSquareBadge(badgeView: View, square: Square) {
        layoutOnSquare(badgeView, square, squareSize * 0.512f, squareSize * 0.512f, squareSize * if (square.fileIndex(perspectiveColor) == 7) 0.445f else 0.659f, -0.170f * squareSize)
    }

    private fun layoutOnSquare(view: View, square: Square, width: Float, height: Float, xOffset: Float, yOffset: Float) {
        layoutAt(view, square.rankIndex(perspectiveColor), square.fileIndex(perspectiveColor), width, height, xOffset, yOffset)
    }

    /**
     * Places every child from the current square size, offsets and perspective; it runs from
     * onLayout and on each perspective change.
     */
    private fun relayoutAll() {
        checkViewCounts()
        squaresViewsMap.forEach { (sq, view) -> layoutView(view, sq) }
        // For a reversed perspective the label lists are reversed, so with black at the bottom the
        // top row shows 1 and the left column shows h.
        val reversedView = perspectiveColor != PieceColor.WHITE
        // Rank labels sit in the top-left corner of the first square in each row.
        rankLabelViews.let { if (reversedView) it.reversed() else it }.forEachIndexed { index, view -> layoutAt(view, index, 0, labelSize / 2, labelSize) }
        // File labels are shifted up by one label height and left by half a label from the start
        // of the next column, so each sits in the bottom-right corner of its square on the bottom
        // row.
        fileLabelViews.let { if (reversedView) it.reversed() else it }.forEachIndexed { index, view -> layoutAt(view, 8, 1 + index, labelSize / 2, labelSize, -labelSize / 2, -labelSize) }
        if (indicatorSquare != null) {
            layoutView(hintView, indicatorSquare!!)
        }
        piecesViewsMap.forEach { layoutView(it.value.second, it.key) }
        // Arrows are placed after the squares, since placeArrow reads the square views' positions.
        arrowViewsMap.forEach { (it, view) -> placeArrow(view, it.first, it.second) }
        squareBadgeViewsMap.forEach { (sq, view) -> placeSquareBadge(view, sq) }
        validMovesViewsMap.forEach { (sq, view) -> layoutView(view, sq) }
    }

    /**
     * A missing client counts as idle, so no animation callbacks are sent without one.
     */
    fun isClientIdle(): Boolean {
        return client?.isIdle() ?: true
    }

    /**
     * Throws when the number of child views or of pooled and used views is not the expected one.
     */
    private fun checkViewCounts() {
        val errors = mutableListOf<String>()
        val childViewCount = childCount

        // Squares and labels never move between a pool and a map; every other kind of view is
        // counted as map plus pool, plus one for the hint.
        val expectedChildViewCount = squaresViewsMap.size + rankLabelViews.size + fileLabelViews.size
        val expectedChildViewCountTotal = expectedChildViewCount + piecesViewsMap.size + piecesViewPool.size +
                squareBadgeViewsMap.size + squareBadgeViewPool.size + validMovesViewsMap.size +
                validMovesViewPool.size + arrowViewsMap.size + arrowViewPool.size + /* hintView = */ 1
        if (childViewCount != expectedChildViewCountTotal) {
            errors += "Unexpected number of child views"
        }

        // 32, 4 and the two companion counts are the pool sizes created at construction.
        if (piecesViewsMap.size + piecesViewPool.size != 32) {
            errors += "Unexpected number of piece views"
        }
        if (squareBadgeViewsMap.size + squareBadgeViewPool.size != BADGES_COUNT) {
            errors += "Unexpected number of square badge views"
        }
        if (validMovesViewsMap.size + validMovesViewPool.size != VALID_MOVES_COUNT) {
            errors += "Unexpected number of valid move views"
        }
        if (arrowViewsMap.size + arrowViewPool.size != 4) {
            errors += "Unexpected number of arrow views"
        }

        // The message lists every map and pool with its keys, so the exception shows where a view
        // went missing or was duplicated.
        if (errors.isNotEmpty()) {
            errors += "childCount=$childCount"
            errors += "squaresViewsMap=${squaresViewsMap.size} ${squaresViewsMap.keys.toDebugString()}"
            errors += "rankLabelViews=${rankLabelViews.size}"
            errors += "fileLabelViews=${fileLabelViews.size}"
            errors += "piecesViewsMap=${piecesViewsMap.size} ${piecesViewsMap.keys.toDebugString()}"
            errors += "piecesViewsPool=${piecesViewPool.size}"
            errors += "squareBadgeViewsMap=${squareBadgeViewsMap.size} ${squareBadgeViewsMap.keys.toDebugString()}"
            errors += "squareBadgeViewsPool=${squareBadgeViewPool.size}"
            errors += "validMovesViewsMap=${validMovesViewsMap.size} ${validMovesViewsMap.keys.toDebugString()}"
            errors += "validMovesViewsPool=${validMovesViewPool.size}"
            errors += "arrowViewsMap=${arrowViewsMap.size} ${arrowViewsMap.keys}"
            errors += "arrowViewsPool=${arrowViewPool.size}"

            throw IllegalStateException(errors.joinToString("\n"))
        }
    }

    /**
     * Replaces all badges: current ones return hidden to the pool, UNCLASSIFIED entries are
     * skipped, and each other classification gets a tinted circle with its icon. The badge pops in
     * with an overshoot, starting a third of the way into the animator's duration and running for
     * two thirds of it.
     */
    fun updateSquareBadges(squareBadges: Map<Square, MoveClassification>) {
        // More entries than BADGES_COUNT would empty the pool, so the call is rejected up front;
        // UNCLASSIFIED entries still count toward the limit.
        if (squareBadges.size > BADGES_COUNT) {
            throw IllegalArgumentException("To many square badges: $squareBadges")
        }

        squareBadgeViewsMap.values.forEach {
            squareBadgeViewPool += it
            it.visibility = View.GONE
        }
        squareBadgeViewsMap.clear()
        squareBadges.forEach {
            if (it.value == MoveClassification.UNCLASSIFIED) {
                return@forEach
            }

            val res = when (it.value) {
                // Unreachable after the skip above; the branch exists because the when must cover
                // every value to produce a result.
                MoveClassification.UNCLASSIFIED -> throw IllegalArgumentException()
                MoveClassification.BEST -> R.color.analysis_best to R.drawable.icon_analysis_best_move
                MoveClassification.INACCURACY -> R.color.analysis_inaccuracy to R.drawable.icon_analysis_inaccuracy
                MoveClassification.MISTAKE -> R.color.analysis_mistake to R.drawable.icon_analysis_mistake
                MoveClassification.BLUNDER -> R.color.analysis_blunder to R.drawable.icon_analysis_blunder
            }
            val backgroundColor = res.first
            val drawable = res.second
            // Badges are taken from the end of the pool and returned to its end, unlike captured
            // piece views.
            val badgeView = squareBadgeViewPool.removeLast()
            animator.resetView(badgeView, 1f, 1f, 3f)
            badgeView.visibility = View.VISIBLE
            val colorValue = ContextCompat.getColor(context, backgroundColor)
            badgeView.backgroundTintList = ColorStateList.valueOf(colorValue)
            badgeView.setImageResource(drawable)
            squareBadgeViewsMap[it.key] = badgeView
            placeSquareBadge(badgeView, it.key)
            badgeView.scaleX = 0.01f
            badgeView.scaleY = 0.01f
            badgeView.alpha = 0.25f
            badgeView.animate()
                    .setInterpolator(OvershootInterpolator(2f))
                    .setStartDelay((animator.duration * 0.33f).toLong())
                    .setDuration((animator.duration * 0.66f).toLong())
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
        }
    }

    /**
     * Rebuilds all piece views without animation: every used view goes back hidden to the pool,
     * then one view is taken per entry at full scale and laid out on its square. More than 32
     * entries empty the pool and make removeLast throw. A square listed twice takes two views but
     * keeps only the last one in the map, which checkViewCounts then reports.
     */
    private fun setPiecesInfos(piecesInfos: List<PieceInfo>) {
        FirebaseCrashlytics.getInstance().log("BoardView.setPiecesInfos: piecesInfos=${piecesInfos.toDebugString()}, piecesViewsMap.keys=${piecesViewsMap.keys}, piecesViewPool.size=${piecesViewPool.size}")
        piecesViewsMap.values.forEach {
            piecesViewPool += it.second
            it.second.visibility = View.GONE
        }
        piecesViewsMap.clear()
        piecesInfos.forEach {
            val view = obtainPieceView(it.piece, 1f, 1f)
            piecesViewsMap[it.square] = it.piece to view
            layoutView(view, it.square)
        }
    }

    /**
     * Clears squares that lost their highlight, then sets every given highlight, mapping last-move
     * and selected-to-move to the regular color; squares missing from squaresViewsMap are skipped.
     */
    fun updateHighlights(highlights: Map<Square, SquareHighlight>) {
        (highlightedSquares - highlights.keys).forEach {
            squaresViewsMap[it]?.setHighlight(BoardSquareView.Highlight.NONE, animationsEnabled)
        }

        (highlights).forEach {
            squaresViewsMap[it.key]?.let { squareView ->
                squareView.setHighlight(when (it.value) {
                    SquareHighlight.SELECTED_TO_MOVE, SquareHighlight.LAST_MOVE -> BoardSquareView.Highlight.REGULAR
                    SquareHighlight.SELECTED_TO_PREMOVE -> BoardSquareView.Highlight.PREMOVE
                    SquareHighlight.MOVE_HINT -> BoardSquareView.Highlight.HINT
                    SquareHighlight.SPECIAL_RED -> BoardSquareView.Highlight.SPECIAL_RED
                    SquareHighlight.SPECIAL_GREEN -> BoardSquareView.Highlight.SPECIAL_GREEN
                    SquareHighlight.SPECIAL_BLUE -> BoardSquareView.Highlight.SPECIAL_BLUE
                }, animationsEnabled)
            }
        }

        highlightedSquares = highlights.keys
    }

    /** Shows at most four arrows; each grows from the source square to 85% alpha. */
    fun showArrows(arrows: List<com.torsaren.sdk.board.Arrow>) {
        // require throws before any arrow is touched, so a rejected call leaves the old arrows in
        // place.
        require(arrows.size <= 4) { "To many arrows: $arrows" }
        arrowViewsMap.values.forEach { arrowViewPool.add(it); it.visibility = View.GONE }
        arrowViewsMap.clear()
        arrows.forEach { arrow ->
            val view = arrowViewPool.removeAt(arrowViewPool.lastIndex).apply { visibility = View.VISIBLE; scaleX = 0.01f; scaleY = 0.01f; alpha = 0.25f }
            placeArrow(view, arrow.from, arrow.to)
            view.animate().setInterpolator(android.view.animation.DecelerateInterpolator()).setStartDelay(99).setDuration(198).scaleX(1f).scaleY(1f).alpha(0.85f)
            arrowViewsMap[arrow.from to arrow.to] = view
        }
    }

    /**
     * Moves the mark from the old selected square to the new one; selecting the same square again
     * changes nothing.
     */
    fun setSelectedSquare(square: Square?) {
        if (selectedSquare != square) {
            selectedSquare?.let { oldSq -> squaresViewsMap[oldSq]?.setMarked(false, animationsEnabled) }
            selectedSquare = square
            selectedSquare?.let { newSq -> squaresViewsMap[newSq]?.setMarked(true, animationsEnabled) }

            // The client is notified only after the first call and only for a non-null square
            if (square != null && selectionInitialized && !isClientIdle()) {
                client?.onSquareSelected()
            }
        }
        // Set after every call, including the first, so only later calls can notify the client.
        selectionInitialized = true
    }

    /**
     * A relayout is enough, because the square keys stay the same and only their screen positions
     * depend on the perspective.
     */
    fun setPerspective(color: PieceColor) {
        if (perspectiveColor != color) {
            perspectiveColor = color
            relayoutAll()
        }
    }

    /**
     * Measures a child at the rounded size with EXACTLY specs.
     */
    fun View.measureExact(width: Float, height: Float) {
        measure(MeasureSpec.makeMeasureSpec(width.roundToInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height.roundToInt(), MeasureSpec.EXACTLY))
    }

    /**
     * If a piece is being dragged, it animates back to its own square from the center of where it
     * is drawn now; then all drag and tap state is cleared and the hint is hidden.
     */
    private fun cancelDrag() {
        if (dragging && piecesViewsMap.containsKey(dragSourceSquare)) {
            val (_, imageView) = piecesViewsMap[dragSourceSquare]!!
            // imageView.x includes the drag translation, so the start point is the piece's current
            // on-screen center relative to the board.
            animator.animatePieceIn(imageView, squareSize, squareSize / 2f + imageView.x - boardOffsetX, squareSize / 2f + imageView.y - boardOffsetY, dragSourceSquare!!, perspectiveColor).withEndAction { imageView.translationZ = 0f }
        }

        dragSourceSquare = null
        setHintSquare(null)
        dragging = false
        pendingTap = false
        touchDownPoint = null
    }

    /**
     * Takes the last free view, resets it with the given scale values, sets the piece image and
     * makes it visible; the caller registers it and lays it out. An empty pool makes removeLast
     * throw.
     */
    private fun obtainPieceView(piece: Piece, scalePhaseNormalized: Float, scaleMaxValue: Float): ImageView {
        val view = piecesViewPool.removeLast()
        animator.resetView(view, 1f, scalePhaseNormalized, scaleMaxValue)
        view.setImageResource(theme.getPieceResId(piece))
        view.visibility = View.VISIBLE
        return view
    }

    /**
     * Given a square and a point, the piece on that square flies in from the point and the pick-up
     * ends; given null, any drag is cancelled. A square without a piece view does nothing.
     */
    fun animateDragTo(dstPos: Pair<Square, PointF>?) {
        if (dstPos != null) {
            val (square, at) = dstPos
            val (_, imageView) = piecesViewsMap[square] ?: return
            animator.animatePieceIn(imageView, squareSize, at.x, at.y, square, perspectiveColor).withEndAction { imageView.translationZ = 0f }
            dragSourceSquare = null
        } else {
            cancelDrag()
        }
    }

    /**
     * On Android 10 and later, excludes system edge gestures over outer-file squares that hold
     * pieces of the perspective color; before the first measure squareSize is 0 and nothing is
     * set.
     */
    private fun updateGestureExclusion() {
        if ((squareSize != 0f) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
            // System gestures are excluded on the edge-file squares holding pieces of the perspective color
            val pendingSquares = currentPiecesInfos
                    .filter { it.square in edgeFileSquares && it.piece.color == perspectiveColor }
                    .map { it.square }

            // Each rect covers one square in view coordinates, using the same perspective mapping
            // as layout.
            val pendingRects = pendingSquares.map { sq ->
                val rk = sq.rankIndex(perspectiveColor)
                val f = sq.fileIndex(perspectiveColor)
                val x = boardOffsetX + f * squareSize
                val y = boardOffsetY + rk * squareSize
                Rect(x.roundToInt(), y.roundToInt(), (x + squareSize).roundToInt(), (y + squareSize).roundToInt())
            }

            // Each covered vertical band is counted once
            val compactedRects = HashSet<Pair<Int, Int>>()
            val compactRects = mutableListOf<Rect>()
            pendingRects.forEach {
                if (compactedRects.add(it.top to it.bottom)) {
                    compactRects += it
                }
            }

            // Shrink the rects vertically when their total height exceeds the system exclusion limit
            val maxExclusionDisplaceZone = resources.getDimensionPixelSize(R.dimen.system_gesture_exclusion_limit).toFloat()
            // Example: with squareSize 100, ten distinct rows total 1000 px. Against a 600 px
            // limit the padding is (1 - 0.6) / 2 * 100 = 20, so each rect shrinks to 60 px and the
            // rows total 600.
            val compactRectsTotalHeight = compactRects.size * squareSize
            if (compactRectsTotalHeight > maxExclusionDisplaceZone) {
                val displacementX = (1.0f - maxExclusionDisplaceZone / compactRectsTotalHeight) / 2.0f * squareSize
                val vertPadding = displacementX.roundToInt()
                // The padding applies to every rect, including both rects of a shared row, and all
                // of them are handed to the system.
                pendingRects.forEach {
                    it.top += vertPadding
                    it.bottom -= vertPadding
                }
            }

            systemGestureExclusionRects = pendingRects
        }
    }
}

/**
 * Debug string helpers used by the log lines and exception messages above; each delegates to
 * BoardDebugStrings.
 */
fun List<*>.toDebugString(): String = BoardDebugStrings.listToDebugString(this)
fun Set<*>.toDebugString(): String = BoardDebugStrings.setToDebugString(this)
