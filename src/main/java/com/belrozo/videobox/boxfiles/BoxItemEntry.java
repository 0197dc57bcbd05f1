/*
 * Turns a BoxItemWrapper into a FileListEntry by copying its path, name, date, folder flag and
 * size into the entry when it is built. The wrapper is kept so that getItem can return it later.
 */
package com.belrozo.videobox.boxfiles;

import java.util.Date;

import us.zoom.androidlib.app.FileListEntry;

public class BoxItemEntry
  extends FileListEntry
{
  private BoxItemWrapper item;
  
  public BoxItemEntry(BoxItemWrapper item, BoxItemWrapper paramBoxItemWrapper2)
  {
    this.item = item;
    if (this.item == null) {
      return;
    }
    setPath(this.item.getPath());
    setDisplayName(this.item.getName());
    Date date = this.item.getDate();
    // A missing date is stored as 0 instead of null. A null item returns early and leaves every
    // entry field at its default.
    if (date == null) {
      setDate(0L);
    } else {
      setDate(date);
    }
    setDirectory(this.item.isFolder());
    setFileSize(this.item.getSize());
  }
  
  public BoxItemWrapper getItem()
  {
    return this.item;
  }
}
