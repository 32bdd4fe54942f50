/*
 * Shows a shop grid of six purchasable packs and turns taps on them into purchase requests:
 * indexes 0 to 3 credit gold and indexes 4 and 5 credit stones (diamonds). reset fills the
 * whole-number price fields from the regional and discount tables and picks which SKU list taps
 * use. draw lays the grid out either inside a centred panel with a close button (main-game mode)
 * or with no panel (research mode). touch records the pressed button on ACTION_DOWN and, on
 * ACTION_UP inside that same button, calls Game._gameActivity.buyItem with the SKU, price and
 * amount. Call reset before drawing or handling taps.
 */
package com.telvano.commando.research;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.scene.Cover;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class ShopItem {

	/**
	 * Regular SKU, amount and price for pack 0; packs 0 to 5 follow the same pattern, and the
	 * number in each name is the button index used by draw and touch.
	 */
	public static final String code0SKU = "gardabex100coins3000";
	public static final int _coins0 = 3000;
	public static final float _price0 = 2.99f;
	
	public static final String code1SKU = "gardabex100coins10000";
	public static final int _coins1 = 10000;
	public static final float _price1 = 9.99f;
	
	public static final String code2SKU = "gardabex100coins35000";
	public static final int _coins2 = 35000;
	public static final float _price2 = 29.99f;
	
	public static final String code3SKU = "gardabex100coins70000";
	public static final int _coins3 = 70000;
	public static final float _price3 = 49.99f;
	
	public static final String code4SKU = "gardabex100diamonds3";
	/**
	 * Despite the name, _coins4 and _coins5 are diamond counts: touch credits them through
	 * Save.addStone, not addGold.
	 */
	public static final int _coins4 = 3;
	public static final float _price4 = .99f;

	public static final String code5SKU = "gardabex100diamonds80";
	public static final int _coins5 = 80;
	public static final float _price5 = 19.99f;
	
	/**
	 * Discounted SKUs and prices, used only when Param.isDiscount is set. reset copies these
	 * prices into the _discountIntPrice fields, and touch buys the SKU from
	 * discount_itemIDs_100version.
	 */
	public static final String codeDiscount0SKU = "discount100coins3000";
	public static final float _discountPrice0 = 2.39f;
	
	public static final String codeDiscount1SKU = "discount100coins10000";
	public static final float _discountPrice1 = 7.99f;
	
	public static final String codeDiscount2SKU = "discount100coins35000";
	public static final float _discountPrice2 = 23.99f;
	
	public static final String codeDiscount3SKU = "discount100coins70000";
	public static final float _discountPrice3 = 39.99f;
	
	/**
	 * Same string as code4SKU, so the discount list and the regular list share one SKU at index 4.
	 */
	public static final String codeDiscount4SKU = "gardabex100diamonds3";
	public static final float _discountPrice4 = .99f;
	
	public static final String codeDiscount5SKU = "discount100diamonds80";
	public static final float _discountPrice5 = 15.99f;


	/**
	 * Whole-number prices for the CN build. Their cents part works out to zero, so draw shows ".0"
	 * style fractions for them; for example, 2f*100 - 2*100 = 0.
	 */
	public static final float _price0_cn = 2f;

	public static final float _price1_cn = 10f;

	public static final float _price2_cn = 20f;

	public static final float _price3_cn = 50f;

	public static final float _price4_cn = 5f;

	public static final float _price5_cn = 30f;

	/**
	 * Indexed by button position (0 to 5, the same order as _buttonlist), so the array order must
	 * match the order of the buttons and the price tables.
	 */
	public static final String[] itemIDs_100version = new String[]{
			code0SKU,
			code1SKU,
			code2SKU,
			code3SKU,
			code4SKU,
			code5SKU};

	public static final String[] discount_itemIDs_100version = new String[]{
			codeDiscount0SKU,
			codeDiscount1SKU,
			codeDiscount2SKU,
			codeDiscount3SKU,
			codeDiscount4SKU,
			codeDiscount5SKU};

	public static final float _discountPrice0_cn = 2f;

	public static final float _discountPrice1_cn = 10f;

	public static final float _discountPrice2_cn = 20f;

	public static final float _discountPrice3_cn = 50f;

	public static final float _discountPrice4_cn = 5f;

	public static final float _discountPrice5_cn = 30f;

	/**
	 * Points at either itemIDs_100version or discount_itemIDs_100version. It is static, so every
	 * ShopItem shares the choice made by the last reset call.
	 */
	private static String[] currentID;
	
	/**
	 * Index into _buttonlist of the button pressed on ACTION_DOWN, or -1 for none. It is static,
	 * so it is shared across instances.
	 */
	private static int _pressID;
	
	public static final int COIN_TYPE = 0;
	public static final int DIAMOND_TYPE = 1;
	
	/**
	 * These bitmaps are static but are assigned in the constructor, so constructing another
	 * ShopItem replaces them for all instances.
	 */
	private static GLBitmap _discount;
	
	private static GLBitmap _shopBg;

	/**
	 * Whole-currency part of each regular price. It is set by reset and is 0 until then. For
	 * example, (int) 2.99f is 2 and (int) .99f is 0.
	 */
	private int _intPrice0;
	private int _intPrice1;
	private int _intPrice2;
	private int _intPrice3;
	private int _intPrice4;
	private int _intPrice5;

	/**
	 * Whole-currency part of each discounted price, also filled by reset.
	 */
	private int _discountIntPrice0;
	private int _discountIntPrice1;
	private int _discountIntPrice2;
	private int _discountIntPrice3;
	private int _discountIntPrice4;
	private int _discountIntPrice5;

	/**
	 * Amounts credited in the CN build, in the same index order as the SKU arrays.
	 */
	private final int _coins0_cn = 500;
	private final int _coins1_cn = 3000;
	private final int _coins2_cn = 8000;
	private final int _coins3_cn = 25000;
	private final int _coins4_cn = 5;
	private final int _coins5_cn = 50;

	private GLButton _gold0Item;
	private GLButton _gold1Item;
	private GLButton _gold2Item;
	private GLButton _gold3Item;
	
	private GLButton _diamond0Item;
	private GLButton _diamond1Item;

	/**
	 * Order fixes each button's index: 0 to 3 are the gold buttons and 4 and 5 are the diamond
	 * buttons. touch relies on this order for _pressID.
	 */
	private GLButton[] _buttonlist;
	
	private GLButton _closeButton;

	private int coins;

	private boolean _isInMainGameShow;
	private boolean _isInReserchShow;

	private GLBitmapTiles _item0_coins;
	private GLBitmapTiles _item1_coins;
	private GLBitmapTiles _item2_coins;
	private GLBitmapTiles _item3_coins;
	private GLBitmapTiles _item4_coins;
	private GLBitmapTiles _item5_coins;

	private static GLBitmap _diamondSale;
	private static GLBitmap _coinSale;

	private GLBitmap _stoneBg;
	
	/**
	 * Digit strips shared by all six labels. draw calls setNumber on each one right before drawing
	 * it, so the values left over from the previous item never show.
	 */
	private GLBitmapTiles _coinsNumber;
	private GLBitmapTiles _coinsMantissaNumber;
	private GLBitmapTiles _coinDiscountNumber;
	private static GLBitmap _price_symbol;
	private static GLBitmap dotImg;


	public ShopItem(GLTextures textures) {

		// Button positions are given as 0 here because draw sets X and Y every frame from the mode
		// offsets.
		_gold0Item = new GLButton(textures, 109, 109, ScaleType.KeepRatio, 0, 0);
		_gold1Item = new GLButton( textures, 109, 109, ScaleType.KeepRatio,  0,  0 );
		_gold2Item = new GLButton( textures, 109, 109, ScaleType.KeepRatio,  0,  0 );
		_gold3Item = new GLButton( textures, 109,109, ScaleType.KeepRatio,  0,  0 );
		_diamond0Item = new GLButton( textures, 823, 823, ScaleType.KeepRatio, 0,  0 );
		_diamond1Item = new GLButton( textures,823, 823, ScaleType.KeepRatio,  0,  0);

		_price_symbol = new GLBitmap(textures, 366, ScaleType.KeepRatio);

		_buttonlist = new GLButton[]{_gold0Item, _gold1Item, _gold2Item, _gold3Item, _diamond0Item, _diamond1Item};
		
		_closeButton = new GLButton(
				textures, 707, 707, ScaleType.KeepRatio,
				680f, 358f, ScaleType.FitScreen
		);
		
		_closeButton.updateExpandRect(10f);

		_shopBg = new GLBitmap(textures, 902, ScaleType.KeepRatio);
		
		// The amount labels for the coin packs share one tile texture, and the diamond packs (4
		// and 5) use another.
		_item0_coins = new GLBitmapTiles(textures, 124, 10);
		_item1_coins = new GLBitmapTiles(textures, 124, 10);
		_item2_coins = new GLBitmapTiles(textures, 124, 10);
		_item3_coins = new GLBitmapTiles(textures, 124, 10);
		_item4_coins = new GLBitmapTiles(textures, 126, 10);
		_item5_coins = new GLBitmapTiles(textures, 126, 10);

		_coinsNumber = new GLBitmapTiles(textures, 365, 10);
		_coinsMantissaNumber = new GLBitmapTiles(textures, 365, 10);
		_coinDiscountNumber = new GLBitmapTiles(textures, 365, 10);

		// The amount shown on each pack is fixed here from the build flag. Only the prices are
		// refreshed later, in reset.
		if(Param.isCNVersion) {
			_item0_coins.setNumber(_coins0_cn);
			_item1_coins.setNumber(_coins1_cn);
			_item2_coins.setNumber(_coins2_cn);
			_item3_coins.setNumber(_coins3_cn);
			_item4_coins.setNumber(_coins4_cn);
			_item5_coins.setNumber(_coins5_cn);
		}
		else {
			_item0_coins.setNumber(_coins0);
			_item1_coins.setNumber(_coins1);
			_item2_coins.setNumber(_coins2);
			_item3_coins.setNumber(_coins3);
			_item4_coins.setNumber(_coins4);
			_item5_coins.setNumber(_coins5);
		}
		
		_discount = new GLBitmap(textures, 826);

		dotImg = new GLBitmap(textures, 367);
		_coinSale = new GLBitmap(textures, 824);
		_diamondSale = new GLBitmap(textures, 825);
	}
	
	/**
	 * Prices are truncated to int here, and draw rebuilds the cents from the float tables. Must
	 * run before touch handles an ACTION_UP on an item, because that path indexes currentID, which
	 * is set only here.
	 */
	public void reset(){
		if(Param.isCNVersion) {
			_intPrice0 = (int) _price0_cn;
			_intPrice1 = (int) _price1_cn;
			_intPrice2 = (int) _price2_cn;
			_intPrice3 = (int) _price3_cn;
			_intPrice4 = (int) _price4_cn;
			_intPrice5 = (int) _price5_cn;

			_discountIntPrice0 = (int) _discountPrice0_cn;
			_discountIntPrice1 = (int) _discountPrice1_cn;
			_discountIntPrice2 = (int) _discountPrice2_cn;
			_discountIntPrice3 = (int) _discountPrice3_cn;
			_discountIntPrice4 = (int) _discountPrice4_cn;
			_discountIntPrice5 = (int) _discountPrice5_cn;
		}
		else {
			_intPrice0 = (int) _price0;
			_intPrice1 = (int) _price1;
			_intPrice2 = (int) _price2;
			_intPrice3 = (int) _price3;
			_intPrice4 = (int) _price4;
			_intPrice5 = (int) _price5;

			_discountIntPrice0 = (int) _discountPrice0;
			_discountIntPrice1 = (int) _discountPrice1;
			_discountIntPrice2 = (int) _discountPrice2;
			_discountIntPrice3 = (int) _discountPrice3;
			_discountIntPrice4 = (int) _discountPrice4;
			_discountIntPrice5 = (int) _discountPrice5;
		}
		
		// The SKU list chosen here stays in use until the next reset, even if Param.isDiscount
		// changes later.
		if(!Param.isDiscount)
			currentID = itemIDs_100version;
		else
			currentID = discount_itemIDs_100version;
		
		// Clears any stale press so that a release before the next ACTION_DOWN cannot buy
		// anything.
		_pressID = -1;
	}

	/**
	 * Drawing happens only while this flag or setShowInMainGame is true. If both are true, the
	 * main-game layout wins.
	 */
	public void setInResearchShow(boolean b){
		_isInReserchShow = b;
	}
	
	/**
	 * Positions are scaled through Scene.getX and getY. Each item block pushes the matrix, moves
	 * to its label origin and pops at the end, so the blocks do not affect one another. The one
	 * exception is the main-game offset, which stays on the stack until the final pop.
	 */
	public void draw( GL10 gl ) {
		
		if (! _isInMainGameShow && ! _isInReserchShow)
			return;

		// dY and dX shift the whole grid, and dTextY is the Y of the top row. In research mode the
		// shifts are 0 and the top row sits at 140. Main-game mode uses 160 with an 80/25 shift.
		float dY = 0f;
		float dTextY = 140f;
		float dTextY1 = dTextY + 8f;
		float dX = 0f;

		if (_isInMainGameShow) {

			dTextY = 160f;
			dTextY1 = dTextY + 8f;
			dY = 80f;
			dX = 25f;

			// The panel is stretched to 105% horizontally and centred. The translate subtracts
			// half of the scaled width so the stretch stays symmetric. For example, with a scaled
			// screen width of 800 and a panel 600 wide, x = 400 - 315 = 85.
			gl.glPushMatrix();
			gl.glTranslatef(
					Scene.getX(800f) / 2 - _shopBg.getWidth() * 1.05f / 2,
					Scene.getY(480f) / 2 - _shopBg.getHeight() / 2f, 0);

			gl.glScalef(1.05f, 1f, 1f);
			_shopBg.draw(gl);
			gl.glPopMatrix();

			_closeButton.draw(gl);
			
			gl.glPushMatrix();
		}


		// The top row sits at x 50, 280 and 510 and y dY + dTextY. The bottom row uses the same
		// columns at y dY + 35.
		_gold0Item.setX(dX + 50);
		_gold0Item.setY(dY + dTextY);
		_gold0Item.draw(gl);

		_gold1Item.setX(dX + 280);
		_gold1Item.setY(dY + dTextY);
		_gold1Item.draw(gl);

		_gold2Item.setX(dX + 510);
		_gold2Item.setY(dY + dTextY);
		_gold2Item.draw(gl);

		_gold3Item.setX(dX + 50);
		_gold3Item.setY(dY + 35);
		_gold3Item.draw(gl);

		_diamond0Item.setX(dX + 280);
		_diamond0Item.setY(dY + 35);
		_diamond0Item.draw(gl);

		_diamond1Item.setX(dX + 510);
		_diamond1Item.setY(dY + 35);
		_diamond1Item.draw(gl);

		// Buttons are placed with dX and dY through setX/setY, but the labels are drawn in matrix
		// space, so the same 25/80 shift is applied here as a translation.
		if (_isInMainGameShow)
			gl.glTranslatef(Scene.getX(25f), Scene.getY(80f), 0);


		// The label origin for pack 0 is 8 units above its button's Y (dTextY1 = dTextY + 8), plus
		// 1 unit to the right.
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(50 + 1), Scene.getY(dTextY1), 0);


		gl.glPushMatrix();
		if(Param.isDiscount) {
			_coinsNumber.setNumber(_discountIntPrice0); //discount
		}
		else
		{
			_coinsNumber.setNumber(_intPrice0);
		}
		// The cents come from the float price: price*100 - wholePart*100, truncated by the int
		// cast. For a CN whole price such as 10f this gives 0.
		if(Param.isDiscount) {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_discountPrice0_cn * 100 - _discountIntPrice0 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_discountPrice0 * 100 - _discountIntPrice0 * 100));
			}
		}
		else {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_price0_cn * 100 - _intPrice0 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_price0 * 100 - _intPrice0 * 100));
			}
		}

		// Right-aligns the price. Moving by the button width minus the widths of the symbol, whole
		// number, dot and cents, minus 15, puts the right edge of the label 15 scaled units inside
		// the button's right edge.
		gl.glTranslatef(_gold0Item.getWidth() - _coinsNumber.getWidth() -
				dotImg.getWidth() - _coinsMantissaNumber.getWidth()
				- _price_symbol.getWidth() - Scene.getX(15), 0, 0);

		// Each part is drawn and then the origin advances by that part's width, so the pieces sit
		// end to end: symbol, whole number, dot, cents.
		_price_symbol.draw(gl);
		gl.glTranslatef(_price_symbol.getWidth(), 0, 0);
		_coinsNumber.draw(gl);
		gl.glTranslatef(_coinsNumber.getWidth(), 0, 0);
		dotImg.draw(gl);
		gl.glTranslatef(dotImg.getWidth(), 0, 0);
		_coinsMantissaNumber.draw(gl);
		gl.glPopMatrix();

		// The regular price is shown only for the non-CN discount build. The isCNVersion checks
		// inside these blocks therefore always take their else branch.
		if(Param.isDiscount && !Param.isCNVersion) {

			//number
			gl.glPushMatrix();
			// Placed one digit-row height above the current price, 95 units in, and drawn at 70%
			// scale. The width steps inside this block are also scaled by 0.7.
			gl.glTranslatef(Scene.getX(95), _coinsNumber.getHeight(), 0);
			gl.glPushMatrix();
			gl.glScalef(0.7f, 0.7f, 1);
			_coinDiscountNumber.setNumber(_intPrice0);
			_coinDiscountNumber.draw(gl);
			gl.glTranslatef(_coinDiscountNumber.getWidth(), 0, 0);
			dotImg.draw(gl);
			gl.glTranslatef(dotImg.getWidth(), 0, 0);
			if (Param.isCNVersion) {
				_coinDiscountNumber.setNumber((int) (_price0_cn * 100 - _intPrice0 * 100));
			} else {
				_coinDiscountNumber.setNumber((int) (_price0 * 100 - _intPrice0 * 100));
			}
			_coinDiscountNumber.draw(gl);
			gl.glPopMatrix();

			// The _discount image is drawn after the 0.7 scale is popped, so it stays full size
			// and is shifted 5 units left over the regular price.
			gl.glTranslatef(-Scene.getX(5), 0, 0);
			_discount.draw(gl);
			gl.glPopMatrix();
		}
		// Only packs 0, 1 and 2 get the _coinSale badge, and only pack 5 gets _diamondSale. The
		// badge is anchored near the button's top-right corner.
		gl.glPushMatrix();
		gl.glTranslatef(_gold0Item.getWidth() - _coinSale.getWidth() - Scene.getX(5),	_gold0Item.getHeight() - _coinSale.getHeight() - Scene.getY(17), 0);
		_coinSale.draw(gl);
		gl.glPopMatrix();
		
		gl.glTranslatef(Scene.getX(35), _gold0Item.getHeight() - _item0_coins.getHeight() * 1.3f, 0);
		_item0_coins.draw(gl);
		
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(280), Scene.getY(dTextY1), 0);
		gl.glPushMatrix();
		if(Param.isDiscount) {
			_coinsNumber.setNumber(_discountIntPrice1); //discount
		}
		else
		{
			_coinsNumber.setNumber(_intPrice1);
		}
		if(Param.isDiscount) {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_discountPrice1_cn * 100 - _discountIntPrice1 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_discountPrice1 * 100 - _discountIntPrice1 * 100));
			}
		}
		else {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_price1_cn * 100 - _intPrice1 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_price1 * 100 - _intPrice1 * 100));
			}
		}
		gl.glTranslatef(_gold0Item.getWidth() - _coinsNumber.getWidth() -
				dotImg.getWidth() - _coinsMantissaNumber.getWidth()
				- _price_symbol.getWidth() - Scene.getX(15), 0, 0);

		_price_symbol.draw(gl);
		gl.glTranslatef(_price_symbol.getWidth(), 0, 0);
		_coinsNumber.draw(gl);
		gl.glTranslatef(_coinsNumber.getWidth(), 0, 0);
		dotImg.draw(gl);
		gl.glTranslatef(dotImg.getWidth(), 0, 0);
		_coinsMantissaNumber.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_gold1Item.getWidth() - _coinSale.getWidth() - Scene.getX(10), _gold1Item.getHeight() - _coinSale.getHeight() - Scene.getY(18), 0);
		_coinSale.draw(gl);
		gl.glPopMatrix();

		if(Param.isDiscount && !Param.isCNVersion) {
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(95), _coinsNumber.getHeight(), 0);
			gl.glPushMatrix();
			gl.glScalef(0.7f, 0.7f, 1);
			_coinDiscountNumber.setNumber(_intPrice1);
			_coinDiscountNumber.draw(gl);
			gl.glTranslatef(_coinDiscountNumber.getWidth(), 0, 0);
			dotImg.draw(gl);
			gl.glTranslatef(dotImg.getWidth(), 0, 0);
			if (Param.isCNVersion) {
				_coinDiscountNumber.setNumber((int) (_price1_cn * 100 - _intPrice1 * 100));
			} else {
				_coinDiscountNumber.setNumber((int) (_price1 * 100 - _intPrice1 * 100));
			}
			_coinDiscountNumber.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(-Scene.getX(5), 0, 0);
			_discount.draw(gl);
			gl.glPopMatrix();
		}

		// Same amount placement as pack 0, but 30 units in instead of 35. Each pack has its own
		// hand-tuned X.
		gl.glTranslatef(Scene.getX(30), _gold1Item.getHeight() - _item1_coins.getHeight() * 1.3f, 0);
		_item1_coins.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(510), Scene.getY(dTextY1), 0);

		gl.glPushMatrix();
		if(Param.isDiscount) {
			_coinsNumber.setNumber(_discountIntPrice2); //discount
		}
		else
		{
			_coinsNumber.setNumber(_intPrice2);
		}
		if(Param.isDiscount) {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_discountPrice2_cn * 100 - _discountIntPrice2 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_discountPrice2 * 100 - _discountIntPrice2 * 100));
			}
		}
		else {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_price2_cn * 100 - _intPrice2 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_price2 * 100 - _intPrice2 * 100));
			}

		}
		gl.glTranslatef(_gold0Item.getWidth() - _coinsNumber.getWidth() -
				dotImg.getWidth() - _coinsMantissaNumber.getWidth()
				- _price_symbol.getWidth() - Scene.getX(15), 0, 0);

		_price_symbol.draw(gl);
		gl.glTranslatef(_price_symbol.getWidth(), 0, 0);
		_coinsNumber.draw(gl);
		gl.glTranslatef(_coinsNumber.getWidth(), 0, 0);
		dotImg.draw(gl);
		gl.glTranslatef(dotImg.getWidth(), 0, 0);
		_coinsMantissaNumber.draw(gl);

		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_gold2Item.getWidth() - _coinSale.getWidth() - Scene.getX(8), _gold2Item.getHeight() - _coinSale.getHeight()  - Scene.getY(18), 0);
		_coinSale.draw(gl);
		gl.glPopMatrix();

		if(Param.isDiscount && !Param.isCNVersion) {
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(95), _coinsNumber.getHeight(), 0);
			gl.glPushMatrix();
			gl.glScalef(0.7f, 0.7f, 1);
			_coinDiscountNumber.setNumber(_intPrice2);
			_coinDiscountNumber.draw(gl);
			gl.glTranslatef(_coinDiscountNumber.getWidth(), 0, 0);
			dotImg.draw(gl);
			gl.glTranslatef(dotImg.getWidth(), 0, 0);
			if (Param.isCNVersion) {
				_coinDiscountNumber.setNumber((int) (_price2_cn * 100 - _intPrice2 * 100));
			} else {
				_coinDiscountNumber.setNumber((int) (_price2 * 100 - _intPrice2 * 100));
			}
			_coinDiscountNumber.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(-Scene.getX(5), 0, 0);
			_discount.draw(gl);
			gl.glPopMatrix();
		}

		gl.glTranslatef(Scene.getX(45), _gold2Item.getHeight() - _item2_coins.getHeight() * 1.3f, 0);
		_item2_coins.draw(gl);
		gl.glPopMatrix();
		
		// The bottom-row labels use a fixed Y of 43 (35 + 8) rather than dY, because the main-game
		// dY is already in the matrix.
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(51), Scene.getY(43f), 0);


		gl.glPushMatrix();
		if(Param.isDiscount) {
			_coinsNumber.setNumber(_discountIntPrice3); //discount
		}
		else
		{
			_coinsNumber.setNumber(_intPrice3);
		}
		if(Param.isDiscount) {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_discountPrice3_cn * 100 - _discountIntPrice3 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_discountPrice3 * 100 - _discountIntPrice3 * 100));
			}
		}
		else {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_price3_cn * 100 - _intPrice3 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_price3 * 100 - _intPrice3 * 100));
			}
		}
		// This row is aligned by _gold3Item's width, while most other blocks use _gold0Item's
		// width.
		gl.glTranslatef(_gold3Item.getWidth() - _coinsNumber.getWidth() -
				dotImg.getWidth() - _coinsMantissaNumber.getWidth()
				- _price_symbol.getWidth() - Scene.getX(15), 0, 0);

		_price_symbol.draw(gl);
		gl.glTranslatef(_price_symbol.getWidth(), 0, 0);
		_coinsNumber.draw(gl);
		gl.glTranslatef(_coinsNumber.getWidth(), 0, 0);
		dotImg.draw(gl);
		gl.glTranslatef(dotImg.getWidth(), 0, 0);
		_coinsMantissaNumber.draw(gl);
		gl.glPopMatrix();

		if(Param.isDiscount && !Param.isCNVersion) {
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(95), _coinsNumber.getHeight(), 0);
			gl.glPushMatrix();
			gl.glScalef(0.7f, 0.7f, 1);
			_coinDiscountNumber.setNumber(_intPrice3);
			_coinDiscountNumber.draw(gl);
			gl.glTranslatef(_coinDiscountNumber.getWidth(), 0, 0);
			dotImg.draw(gl);
			gl.glTranslatef(dotImg.getWidth(), 0, 0);
			if (Param.isCNVersion) {
				_coinDiscountNumber.setNumber((int) (_price3_cn * 100 - _intPrice3 * 100));
			} else {
				_coinDiscountNumber.setNumber((int) (_price3 * 100 - _intPrice3 * 100));
			}
			_coinDiscountNumber.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(-Scene.getX(5), 0, 0);
			_discount.draw(gl);
			gl.glPopMatrix();
		}

		gl.glTranslatef(Scene.getX(30), _gold3Item.getHeight() - _item3_coins.getHeight() * 1.3f, 0);
		_item3_coins.draw(gl);
		gl.glPopMatrix();


		gl.glPushMatrix();
		// Pack 4 has no sale badge and no regular-price block, so in the discount build only its
		// current price changes.
		gl.glTranslatef(Scene.getX(280), Scene.getY(43f), 0);

		gl.glPushMatrix();
		if(Param.isDiscount) {
			_coinsNumber.setNumber(_discountIntPrice4); //discount
		}
		else
		{
			_coinsNumber.setNumber(_intPrice4);
		}
		if(Param.isDiscount) {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_discountPrice4_cn * 100 - _discountIntPrice4 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_discountPrice4 * 100 - _discountIntPrice4 * 100));
			}
		}
		else {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_price4_cn * 100 - _intPrice4 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_price4 * 100 - _intPrice4 * 100));
			}
		}
		gl.glTranslatef(_gold0Item.getWidth() - _coinsNumber.getWidth() -
				dotImg.getWidth() - _coinsMantissaNumber.getWidth()
				- _price_symbol.getWidth() - Scene.getX(15), 0, 0);

		_price_symbol.draw(gl);
		gl.glTranslatef(_price_symbol.getWidth(), 0, 0);
		_coinsNumber.draw(gl);
		gl.glTranslatef(_coinsNumber.getWidth(), 0, 0);
		dotImg.draw(gl);
		gl.glTranslatef(dotImg.getWidth(), 0, 0);
		_coinsMantissaNumber.draw(gl);
		gl.glPopMatrix();
		
		gl.glTranslatef(Scene.getX(30), _diamond0Item.getHeight() - _item4_coins.getHeight() * 1.3f, 0);
		_item4_coins.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(510), Scene.getY(43f), 0);

		gl.glPushMatrix();
		if(Param.isDiscount) {
			_coinsNumber.setNumber(_discountIntPrice5); //discount
		}
		else
		{
			_coinsNumber.setNumber(_intPrice5);
		}
		if(Param.isDiscount) {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_discountPrice5_cn * 100 - _discountIntPrice5 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_discountPrice5 * 100 - _discountIntPrice5 * 100));
			}
		}
		else {
			if (Param.isCNVersion) {
				_coinsMantissaNumber.setNumber((int) (_price5_cn * 100 - _intPrice5 * 100));
			}
			else
			{
				_coinsMantissaNumber.setNumber((int) (_price5 * 100 - _intPrice5 * 100));
			}
		}
		gl.glTranslatef(_gold0Item.getWidth() - _coinsNumber.getWidth() -
				dotImg.getWidth() - _coinsMantissaNumber.getWidth()
				- _price_symbol.getWidth() - Scene.getX(15), 0, 0);

		_price_symbol.draw(gl);
		gl.glTranslatef(_price_symbol.getWidth(), 0, 0);
		_coinsNumber.draw(gl);
		gl.glTranslatef(_coinsNumber.getWidth(), 0, 0);
		dotImg.draw(gl);
		gl.glTranslatef(dotImg.getWidth(), 0, 0);
		_coinsMantissaNumber.draw(gl);
		gl.glPopMatrix();

		// The anchor offsets are 8 and 18 here, the same as pack 2's coin badge.
		gl.glPushMatrix();
		gl.glTranslatef(_diamond1Item.getWidth() - _diamondSale.getWidth()
		- Scene.getX(8),	_diamond1Item.getHeight() - _diamondSale.getHeight() - Scene.getY(18), 0);
		_diamondSale.draw(gl);
		gl.glPopMatrix();

		if(Param.isDiscount && !Param.isCNVersion) {
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(95), _coinsNumber.getHeight(), 0);
			gl.glPushMatrix();
			gl.glScalef(0.7f, 0.7f, 1);
			_coinDiscountNumber.setNumber(_intPrice5);
			_coinDiscountNumber.draw(gl);
			gl.glTranslatef(_coinDiscountNumber.getWidth(), 0, 0);
			dotImg.draw(gl);
			gl.glTranslatef(dotImg.getWidth(), 0, 0);
			if (Param.isCNVersion) {
				_coinDiscountNumber.setNumber((int) (_price5_cn * 100 - _intPrice5 * 100));
			} else {
				_coinDiscountNumber.setNumber((int) (_price5 * 100 - _intPrice5 * 100));
			}
			_coinDiscountNumber.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(-Scene.getX(5), 0, 0);
			_discount.draw(gl);
			gl.glPopMatrix();
		}

		gl.glTranslatef(Scene.getX(45), _diamond1Item.getHeight() - _item5_coins.getHeight() * 1.3f, 0);
		_item5_coins.draw(gl);
		gl.glPopMatrix();
		
		if(_isInMainGameShow)
			gl.glPopMatrix();
	}
	
	/**
	 * Clearing this also disables the close button, since touch checks the flag before pressing or
	 * acting on it.
	 */
	public void setShowInMainGame(boolean flag) {
		_isInMainGameShow = flag;
	}

	public boolean getIsMainGameShow(){
		return _isInMainGameShow;
	}
	
	/**
	 * Only event.getAction(), x and y are used. dx and dy are ignored.
	 */
	public boolean touch(MotionEvent event, float x, float y, float dx, float dy) {

		int action = event.getAction();
		switch( action ) {

			case MotionEvent.ACTION_DOWN:
				
				// There is no break, so if hit areas overlap, the last matching button becomes
				// _pressID. A press off every button holds none, so no earlier one can fire on UP.
				_pressID = -1;
				for(int i = 0; i < _buttonlist.length; i++){
					
					if(_buttonlist[i].contains(x, y)){
						_pressID = i;
						_buttonlist[i].press();
					
					}					
				}				
				
				// The close button is live only in main-game mode. In research mode taps on its
				// area are ignored.
				if(_closeButton.contains(x, y) && _isInMainGameShow)
					_closeButton.press();
				
				break;

			case MotionEvent.ACTION_UP:
				
				// The shop closes only if the press and the release both land on the close button
				// while the main-game view is showing.
				if(_closeButton.contains(x, y) && _isInMainGameShow)
					if(_closeButton.isPressed()){
						setShowInMainGame(false);
					}
				
				// Released unconditionally, so a drag off the close button clears its pressed
				// state without closing the shop.
				_closeButton.release();
				
				// With no item pressed this returns true. Every other path ends by returning
				// false.
				if(_pressID <= -1)
					return true;

				// A purchase needs the release inside the same button that was pressed. Sliding to
				// a different button buys nothing.
				if(_buttonlist[_pressID].contains(x, y)){

					int productID; // amount of coins or diamonds
					float productPrice;

					// Maps the button index to an amount and a regular price for the current
					// build. For example, index 2 gives 35000 and 29.99 in the regular build, or
					// 8000 and 20 in the CN build.
					if(Param.isCNVersion) {
						productID = 0;
						productPrice = 0;
						if (_pressID == 0) {
							productID = _coins0_cn;
							productPrice = _price0_cn;
						} else if (_pressID == 1) {
							productID = _coins1_cn;
							productPrice = _price1_cn;
						} else if (_pressID == 2) {
							productID = _coins2_cn;
							productPrice = _price2_cn;
						} else if (_pressID == 3) {
							productID = _coins3_cn;
							productPrice = _price3_cn;
						} else if (_pressID == 4) {
							productID = _coins4_cn;
							productPrice = _price4_cn;
						} else if (_pressID == 5) {
							productID = _coins5_cn;
							productPrice = _price5_cn;
						}
					}
					else {
						productID = 0;
						productPrice = 0;
						if (_pressID == 0) {
							productID = _coins0;
							productPrice = _price0;
						} else if (_pressID == 1) {
							productID = _coins1;
							productPrice = _price1;
						} else if (_pressID == 2) {
							productID = _coins2;
							productPrice = _price2;
						} else if (_pressID == 3) {
							productID = _coins3;
							productPrice = _price3;
						} else if (_pressID == 4) {
							productID = _coins4;
							productPrice = _price4;
						} else if (_pressID == 5) {
							productID = _coins5;
							productPrice = _price5;
						}
					}

					// Indexes 0 to 3 are coin packs and go through buyItem with a last argument of
					// 0 and Save.addGold. Indexes 4 and 5 use 1 and Save.addStone.
					if(_pressID != 4 && _pressID != 5 ) {
						if (Param.SOUND_EFFECT_FLAG)
							Game.SoundManager.playSound(Sounds.BUTTON_CLICK);

						// The SKU comes from currentID, which may be the discount list, while
						// productPrice always comes from the regular price tables.
						Game._gameActivity.buyItem(currentID[_pressID], productPrice, productID, 0);

						// When Cover.tt is set, the amount is also credited right here through
						// Save, followed by Save.pauseSaveData.
						if(Cover.tt) {
							Save.addGold(productID);
							Save.pauseSaveData();
						}

						if(Cover.tt) {
							Save.addGold(_coins3);
							Save.pauseSaveData();
						}
					}
					else {

						if (Param.SOUND_EFFECT_FLAG)
							Game.SoundManager.playSound(Sounds.BUTTON_CLICK);

						// Diamond packs use the same flow with a type argument of 1.
						Game._gameActivity.buyItem(currentID[_pressID], productPrice, productID, 1);

						if(Cover.tt) {
							Save.addStone(productID);
							Save.pauseSaveData();
						}

					}
				}
				// Runs whether or not the release landed inside the button, so the pressed look is
				// always cleared. _pressID itself keeps its value until the next ACTION_DOWN or
				// reset.
				_buttonlist[_pressID].release();
		
				break;

			case MotionEvent.ACTION_CANCEL:
				break;
		}
		return false;
	}
	
	public void update() {
		
	}
}
