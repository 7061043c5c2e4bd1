/*
 * Plain data holder for one car item: id, name, level, type, source, cost, picture, animation and
 * background references, display time, description and small name icon, read and written through
 * getters and setters.
 */
package com.solvimex.bilinxing.ani;

import qlib.android.result.JsonPack;

/**
 * Title: Car
 *
 */
public class Car {

    /**
     * Fields without a modifier are package-private, so classes in this package can also set them
     * directly.
     */
    int     sid;
    String  name;
    byte    level;
    byte    type;
    String  source;
    int     cost;

    String pic;
    String animation;
    String background;
    int time;
    private String intro;//描述

    private String nameicon;//图片的小图标

    /**
     * Has an empty body, so it reads nothing from the JSON and the fields are filled only through
     * the setters.
     */
    public void fillFromJson(JsonPack jHandler) {
    }

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public byte getLevel() {
        return level;
    }

    public byte getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public int getCost() {
        return cost;
    }

    public String getPic() {
        return pic;
    }

    public String getAnimation() {
        return animation;
    }

    public String getBackground() {
        return background;
    }

    public int getTime() {
        return time;
    }

	public void setSid(int sid) {
		this.sid = sid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getNameicon() {
		return nameicon;
	}

	public void setNameicon(String nameicon) {
		this.nameicon = nameicon;
	}
}
