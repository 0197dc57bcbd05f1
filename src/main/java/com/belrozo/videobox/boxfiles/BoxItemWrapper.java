/*
 * Reduces a Box SDK item to a path, name, size and folder flag that are all worked out once in the
 * constructor, while the date is read from the item each time it is asked for. A null item leaves
 * the wrapper invalid, so its path and name read as empty, its date as null and its size as -1.
 */
package com.belrozo.videobox.boxfiles;

import com.box.androidsdk.content.models.BoxFolder;
import com.box.androidsdk.content.models.BoxItem;

import java.io.File;
import java.util.Date;

import us.zoom.androidlib.util.StringUtil;

public class BoxItemWrapper
{
  private BoxItem boxItem;
  private boolean folder = false;
  private String mName;
  private String mPath;
  private long size;
  private boolean valid = false;
  
  public BoxItemWrapper(String parentPath, BoxItem item)
  {
    if (item == null) {
      return;
    }
    this.boxItem = item;
    this.valid = true;
    // An empty or null parent counts as the root, so an item named a.mp4 gets the path separator
    // followed by a.mp4.
    if (StringUtil.isEmptyOrNull(parentPath)) {
      parentPath = File.separator;
    }
    this.mName = this.boxItem.getName();
    // This keeps the separator from being doubled: parent "/" with name "a" gives "/a", while
    // "/docs" gives "/docs/a".
    if (parentPath.endsWith(File.separator)) {
      this.mPath = (parentPath + this.mName);
    } else {
      this.mPath = (parentPath + File.separator + this.mName);
    }
    if ((item instanceof BoxFolder))
    {
      this.folder = true;
      // Folders always report size 0, whatever the SDK holds for them.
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
    // Creation time is used when no modification time is set, and the result can still be null if
    // neither is set.
    Date date = this.boxItem.getModifiedAt();
    if (date == null) {
      return this.boxItem.getCreatedAt();
    }
    return date;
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
    // This checks the item rather than the valid flag, but the constructor sets both together.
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
