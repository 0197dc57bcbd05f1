/*
 * Classifies Drive files by passing their MIME type to MimeTypeUtil; a null file yields -1.
 * isFolder is true only when that mapping returns 100.
 */
package com.belrozo.videobox.drive;

import com.google.api.services.drive.model.File;

import us.zoom.androidlib.util.MimeTypeUtil;

public class DriveFileTypes {
	/**
	 * 获取文件类型
	 * 
	 * @param drivefile
	 *            文件
	 * @return 返回文件类型
	 */
	public static int getFileType(File drivefile) {
		if (drivefile == null) {
			return -1;
		}
		return MimeTypeUtil.getFileTypeByMimeType(drivefile.getMimeType());
	}

	/**
	 * 判断文件是否是目录
	 * 
	 * @param drivefile
	 *            文件
	 */
	public static boolean isFolder(File drivefile) {
		return (getFileType(drivefile) == 100);
	}

}
