/*
 * Room entry from work/serviceRoom, holding a room type code and id.
 */
package com.seltavex.zzhx.data.model;

import java.io.Serializable;

/**
 * Function：房间列表实体
 *
 */
public class RoomData implements Serializable {

    public String roomTypeCode;
    public String roomTypeId;
}
