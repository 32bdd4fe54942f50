package com.gardabex.game.util;

import com.gardabex.game.global.GlobalSession;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class XMLUtil {

	/**
	 * Reads an XML file of the assets into a DOM document. A DOCTYPE is not fetched.
	 */
	public static Document openDocument(String assetPath) throws Exception {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		InputStream in = GlobalSession.getAssetMgr().open(assetPath);
		try {
			return builder.parse(in);
		} finally {
			in.close();
		}
	}
}
