/*
 * Holds four values fixed in the constructor: a resolution id, a folder id, an image name and a
 * config name.
 */
package com.gardabex.game.opengl;

public class PListInitData {
	public final int _resolutionId;
	public final int _folderId;
	public final String _imageName;
	public final String _confName;

	public PListInitData(int res, int folderId, String img, String conf) {
		_resolutionId = res;
		_folderId = folderId;
		_imageName = img;
		_confName = conf;
	}
}
