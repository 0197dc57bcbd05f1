package com.belrozo.videobox.boxfiles;

import com.box.androidsdk.content.models.BoxFolder;
import com.box.androidsdk.content.models.BoxItem;

import java.io.File;
import java.util.Date;

import us.zoom.androidlib.util.StringUtil;

/**
 * Wraps a Box item with its full path computed up front. When built from a null item, the getters
 * return "", null or -1 instead.
 */
public class BoxItemWrapper
{
  private BoxItem boxItem;
  private boolean folder = false;
  private String mName;
  private String mPath;
  private long size;
  private boolean valid = false;
  
  public BoxItemWrapper(String paramString, BoxItem paramBoxItem)
  {
    if (paramBoxItem == null) {
      return;
    }
    this.boxItem = paramBoxItem;
    this.valid = true;
    // With no parent path, the item sits at the root. For example, name "a.pdf" becomes "/a.pdf"
    // where the separator is "/".
    if (StringUtil.isEmptyOrNull(paramString)) {
      paramString = File.separator;
    }
    this.mName = this.boxItem.getName();
    // Avoids doubling the separator: parents "/x/" and "/x" both give "/x/a.pdf".
    if (paramString.endsWith(File.separator)) {
      this.mPath = (paramString + this.mName);
    } else {
      this.mPath = (paramString + File.separator + this.mName);
    }
    // Folders always report size 0. A file whose size Box leaves unset also gets 0.
    if ((paramBoxItem instanceof BoxFolder))
    {
      this.folder = true;
      this.size = 0L;
    }
    else
    {
      Long itemSize = this.boxItem.getSize();
      if (itemSize != null) {
        this.size = itemSize.longValue();
      } else {
        this.size = 0L;
      }
    }
  }
  
  public String getPath()
  {
    if (!this.valid) {
      return "";
    }
    return this.mPath;
  }
  
  public String getName()
  {
    if (!this.valid) {
      return "";
    }
    return this.mName;
  }
  
  public Date getDate()
  {
    if (!this.valid) {
      return null;
    }
    // Falls back to the creation time when there is no modification time. The result can still be
    // null.
    Date localDate = this.boxItem.getModifiedAt();
    if (localDate == null) {
      return this.boxItem.getCreatedAt();
    }
    return localDate;
  }
  
  public long getSize()
  {
    if (!this.valid) {
      return -1L;
    }
    return this.size;
  }
  
  public String getId()
  {
    if (this.boxItem == null) {
      return "";
    }
    return this.boxItem.getId();
  }
  
  public boolean isValid()
  {
    return this.valid;
  }
  
  public boolean isFolder()
  {
    return this.folder;
  }
}
