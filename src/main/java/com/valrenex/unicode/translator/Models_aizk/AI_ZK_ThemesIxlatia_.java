/*
 * Plain data holder for one keyboard theme's settings: background, text color, key, key opacity,
 * font and sound. Each setting is read and written through a getter and setter pair that does no
 * validation.
 */
package com.valrenex.unicode.translator.Models_aizk;

public class AI_ZK_ThemesIxlatia_
{
    private String KeboardBackground;

    private String TextColor;

    private String key;


    /**
     * Holds whatever int the setter receives, since no range is enforced here.
     */
    private int KeyOpacity;

    private String Fonts;


    private String Sounds;

    public String getKeboardBackground()
    {
        return KeboardBackground;
    }

    public void setKeboardBackground(String keboardBackground)
    {
        KeboardBackground = keboardBackground;
    }

    public String getTextColor()
    {
        return TextColor;
    }

    public void setTextColor(String textColor)
    {
        TextColor = textColor;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        // The this qualifier is needed because the parameter has the same name as the field, while
        // the other setters' capitalized fields differ from their parameters.
        this.key = key;
    }

    public int getKeyOpacity()
    {
        return KeyOpacity;
    }

    public void setKeyOpacity(int keyOpacity)
    {
        KeyOpacity = keyOpacity;
    }

    public String getFonts()
    {
        return Fonts;
    }

    public void setFonts(String fonts)
    {
        Fonts = fonts;
    }

    public String getSounds()
    {
        return Sounds;
    }

    public void setSounds(String sounds)
    {
        Sounds = sounds;
    }
}
