/*
 * Adapts a Drive API file into a FileListItem for display in a file list. The path joins the
 * directory, defaulting to the separator and always ending with one, to the title; for example,
 * "docs" and "a.mp4" give "docs/a.mp4" where the separator is "/". If the Drive file is null,
 * every field is left unset.
 */
package com.belrozo.videobox.drive;

import com.google.api.services.drive.model.File;

import us.zoom.androidlib.app.FileListItem;
import us.zoom.androidlib.util.StringUtil;

public class DriveFile extends FileListItem {
	private String mimeType;
	private String mId;
	private String downloadUrl;
	private String alternateLink;

	/** 谷歌硬盘文件类构造函数 */
	public DriveFile(String directoryPath, File driveFile) {
		if (driveFile == null) {
			return;
		}
		// 目录
		if (StringUtil.isEmptyOrNull(directoryPath)) {
			directoryPath = java.io.File.separator;
		}
		if (!directoryPath.endsWith(java.io.File.separator)) {
			directoryPath = directoryPath + java.io.File.separator;
		}
		// 文件属性
		mimeType = driveFile.getMimeType();
		mId = driveFile.getId();
		downloadUrl = driveFile.getDownloadUrl();
		alternateLink = driveFile.getAlternateLink();
		// 文件目录
		if ("application/vnd.google-apps.folder".equals(mimeType)) {
			setIsDir(true);
		} else {
			setIsDir(false);
		}
		// 文件路径
		setPath(directoryPath + driveFile.getTitle());
		// 最后一次修改时间 日期
		setDate(driveFile.getModifiedDate().getValue());
		// 文件大小
		Long size = driveFile.getFileSize();
		// A null size is stored as 0.
		if (size != null) {
			setFileSize(size);
		} else {
			setFileSize(0);
		}
		// 文件名字
		setDisplayName(driveFile.getTitle());
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getId() {
		return mId;
	}
	
}
