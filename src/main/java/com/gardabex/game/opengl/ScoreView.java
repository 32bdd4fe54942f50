/*
 * Renders a non-negative score into an offscreen bitmap by copying digit cells from a 0 to 9 strip
 * image, then shows that bitmap in onDraw. createBitmap must be called before setScore.
 */
package com.gardabex.game.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import com.gardabex.game.opengl.scale.CoordinateMapper;
import com.gardabex.game.opengl.scale.ScaleFactory;

public class ScoreView extends ImageView {
    private Bitmap _numBmpList;
    private int _numSingleLength;
    private int _realSingleLength;
    private Bitmap _scoreBmp;
    private Canvas _canvas;
    private Rect numrect;
    private Rect scorerect;

    public ScoreView(Context context, Bitmap numBmpList) {
        super(context);
        _numBmpList = numBmpList;
        // The strip holds ten equal cells, with digit n starting at n * _numSingleLength.
        _numSingleLength = numBmpList.getWidth() / 10;
        numrect = new Rect();
        scorerect = new Rect();
        CoordinateMapper cm = ScaleFactory.COORD_MAPPER;
        // The output width per digit is the cell width scaled by the ratio of the x mapping to the
        // uniform mapping.
        _realSingleLength = (int) (_numSingleLength * cm.genGameLengthX(1) / cm
                .genGameLength(1));
    }

    public void createBitmap(int scorebmpweight, int scorebmpheight) {
        _scoreBmp = Bitmap.createBitmap(scorebmpweight, scorebmpheight,
                Bitmap.Config.ARGB_4444);
        _canvas = new Canvas(_scoreBmp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (_scoreBmp != null) {
            canvas.drawBitmap(_scoreBmp, 0, 0, null);
        }
    }

    public void setScore(long score) {
        _scoreBmp.eraseColor(0);
        final int TOTAL = 14;
        int killScore[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1 };
        int i;
        numrect.top = 0;
        numrect.bottom = _numBmpList.getHeight();
        scorerect.top = 0;
        scorerect.bottom = _scoreBmp.getHeight();
        // Each new digit is pushed in at the front, so 305 leaves {3, 0, 5, -1, ...}. Beyond 14
        // digits the lowest ones fall off the end. A score of 0 stores nothing and leaves the
        // bitmap blank.
        while (score != 0) {
            for (i = TOTAL - 1; i > 0; i--) {
                killScore[i] = killScore[i - 1];
            }
            killScore[0] = (int) (score % 10);
            score = score / 10;
        }

        // 从最高位开始逐位绘制数字.
        int pos = 0;
        // Draws the front digit, then shifts the array left, until the -1 sentinel reaches the
        // front.
        while (killScore[0] != -1) {
            numrect.left = killScore[0] * _numSingleLength;
            numrect.right = numrect.left + _numSingleLength;
            // Each digit takes the full bitmap height and is placed left to right.
            scorerect.left = 0 + pos * _realSingleLength;
            scorerect.right = scorerect.left + _realSingleLength;
            _canvas.drawBitmap(_numBmpList, numrect, scorerect, null);
            for (i = 0; i < TOTAL - 1; i++) {
                killScore[i] = killScore[i + 1];
            }
            killScore[TOTAL - 1] = -1;
            pos++;
        }
    }
}
