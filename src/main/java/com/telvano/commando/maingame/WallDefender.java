/*
 * Shows one pair of wall defenders, either two tanks or two pylons, chosen by the saved
 * equip_defense value. reset reads that value, and draw and updata then forward to the matching
 * pair. Before reset runs, the id is 0, so the tanks are used. The four defenders are static, so
 * each new instance replaces the ones used by earlier instances.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Save;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.sprite.BasalDefendPylon;
import com.telvano.commando.sprite.BasalDefendTank;

import javax.microedition.khronos.opengles.GL10;

public class WallDefender {
	public static final int NO_1 = 0;
	public static final int NO_2 = 1;
	private static BasalDefendTank _tank1;
	private static BasalDefendTank _tank2;
	private static BasalDefendPylon _pylon1;
	private static BasalDefendPylon _pylon2;
	private MainGame _game;
	
	private int _equip_defenseID;

	public WallDefender(GLTextures textures, Monster monster, MainGame game) {
		_game = game;
		_tank1 = new BasalDefendTank(1,
				monster, textures);
		_tank2 = new BasalDefendTank(0,
				monster, textures);
		_pylon1 = new BasalDefendPylon(1, monster, textures);
		_pylon2 = new BasalDefendPylon(0, monster, textures);
	}
	public void draw(GL10 gl){
		
		// Zero selects the tanks; any other value selects the pylons.
		if (_equip_defenseID == 0) {
			_tank1.draw(gl);
			_tank2.draw(gl);
		} else {
			_pylon1.draw(gl);
			_pylon2.draw(gl);
		}
	}
	public void reset(){
		// Loads the choice here, so changes to the saved value only take effect on the next reset.
		_equip_defenseID = Save.loadData("equip_defense");
		if (_equip_defenseID == 0) {
			_tank1.reset();
			_tank2.reset();
			
		} else {

			_pylon1.reset();
			_pylon2.reset();
		}
	}
	public void updata(){
		if (_equip_defenseID == 0) {
			_tank1.update();
			_tank2.update();
		} else {
			_pylon1.update();
			_pylon2.update();
		}
	}

}
