/*
 * Holds the drawing settings for inventory structure symbols and turns a per-structure index into
 * a line or fill Color. Four key strings choose which attribute drives symbol type, line color,
 * fill color and size. The color getters read these keys: category keys index the fixed SID_COLORS
 * palette, while value and damage keys scale an index across a range read from a StructureDataList
 * and look it up in an RGBColorContour. write and read store the keys and the min/max sizes as
 * name=value lines closed by an end marker, and updateSymbolTypes keeps the per-choice tables
 * across changes of choices.
 */
package hec.fda.model;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import rma.util.RGBColorContour;
import rma.util.RMAIO;

public class InventoryDrawProperties implements Serializable {


  // constants
  public final static int INVENTORY = 0;
  public final static int ACTIVEMAP = 1;

  /**
   * Both a selectable choice and the starting value of all four current keys; getID maps it to
   * DEFAULTID.
   */
  public final static String DEFAULT = "Default";
  public final static float DEFAULTSYMBOLSIZE = 5.f;
  
  // line color choices
  public final static String DAMCAT = "Damage Category";
  public final static String OCCTYPE = "Occupancy Type";
  public final static String STREAM = "Stream";
  public final static String MODULE = "Module";
  public final static String DAMREACH = "Damage Reach";
  
  // symbol ID's
  public final static int DEFAULTID = 0;
  /**
   * Numeric IDs returned by getID; they follow SYMBOL_TYPE_CHOICES and then
   * SYMBOL_SIZE_CHOICES_ALL in order, so DEFAULT is 0, DAMREACH is 5, VALSTRUCT is 6 and DAMTOTAL
   * is 13.
   */
  public final static int DAMCATID  = 1;
  public final static int OCCTYPEID = 2;
  public final static int STREAMID  = 3;
  public final static int MODULEID  = 4;
  public final static int DAMREACHID  = 5;
  public final static int VALSTRUCTID = 6;
  public final static int VALCONTID   = 7;
  public final static int VALOTHERID  = 8;
  public final static int VALTOTALID  = 9;
  public final static int DAMSTRUCTID = 10;
  public final static int DAMCONTID   = 11;
  public final static int DAMOTHERID  = 12;
  public final static int DAMTOTALID  = 13;
  
  // symbol size choices
  public final static String VALSTRUCT = "Value - Structure";
  public final static String VALCONT   = "Value - Content";
  public final static String VALOTHER  = "Value - Other";
  public final static String VALTOTAL  = "Value - Total";
  public final static String DAMSTRUCT = "Damage - Structure";
  public final static String DAMCONT   = "Damage - Content";
  public final static String DAMOTHER  = "Damage - Other";
  public final static String DAMTOTAL  = "Damage - Total";
  
  /**
   * Returned by getSymTypeOptions; when one of the non-default keys here is the current color key,
   * the color getters index SID_COLORS directly with the caller's ID.
   */
  public static final String[] SYMBOL_TYPE_CHOICES = {
    DEFAULT,
    DAMCAT,
    OCCTYPE,
    STREAM,
    MODULE,
    DAMREACH };

  /**
   * All eight value and damage keys, returned by getSymSizeOptions(true).
   */
  public static final String[] SYMBOL_SIZE_CHOICES_ALL = {
	VALSTRUCT,
	VALCONT,
	VALOTHER,
	VALTOTAL,
	DAMSTRUCT,
	DAMCONT,
	DAMOTHER,
  DAMTOTAL};
  
  /**
   * Value-only subset, returned by getSymSizeOptions(false).
   */
  public static final String[] SYMBOL_SIZE_CHOICES_VAL = {
    VALSTRUCT,
    VALCONT,
    VALOTHER,
    VALTOTAL };


  /**
   * Eleven colors; a category ID from 0 to 10 picks its entry, and any other ID falls back to
   * Color.blue, which is also entry 0, so an out-of-range ID draws like ID 0.
   */
  public static final Color[] SID_COLORS = { 
    Color.blue, Color.green, Color.red, Color.yellow,
    Color.cyan, Color.magenta.darker(), Color.orange,
    Color.green.darker(), Color.red.darker(),
    Color.cyan.darker(), Color.magenta };

  public static final int NUMCOLORS = SID_COLORS.length;

   //----------------------------------------------------------------------------
  // MEMBERS
  //----------------------------------------------------------------------------
  String _currentTypeSetKey       = DEFAULT;
  /**
   * The color getters compare these keys with equals, so a key read from file that matches no
   * known choice lands in the contour branch with the fallback range 0 to 10.
   */
  String _currentLineColorSetKey  = DEFAULT;
  String _currentFillColorSetKey  = DEFAULT;
  String _currentSymbolSizeKey    = DEFAULT;

  /**
   * Kept as floats so write and read store them unchanged; getMinSize and getMaxSize truncate them
   * to int.
   */
  float _minSize=2.f;
  float _maxSize=4.f;
  // HashTables (of maps) of symbol attributes
  Hashtable _symbolTypeSets = new Hashtable();
  Hashtable _symbolLineColorSets = new Hashtable();
  Hashtable _symbolFillColorSets = new Hashtable();

  /**
   *  Method: getStructSymbolType
   */
  public int getStructSymbolType()
  {
    // Returns 0, the DEFAULTID value, whatever the current type key holds.
    int symbolTypeID = 0;
    return symbolTypeID;
  }


  public int getMaxSize()
  {
    // Truncates toward zero, so 4.7 gives 4.
    return (int)_maxSize;
  }
  
  public int getMinSize()
  {
    return (int)_minSize;
  }
  
  /**
   * lcID is either a palette index for category keys or a position from 0 to 255 for value and
   * damage keys; dl is only used in the attribute branch, so the DEFAULT and category keys never
   * touch it.
   */
  public Color getStructLineColor( int lcID, StructureDataList dl)
  {
    Color lineColor = SID_COLORS[0];
    
    short colorID=0;
    boolean colorIDSet = true;
    // DEFAULT keeps lineColor at SID_COLORS[0], which is blue.
    if(_currentLineColorSetKey.equals(DEFAULT)) colorID = 0;
    else if(_currentLineColorSetKey.equals(DAMCAT)) return (lcID>=0 && lcID<SID_COLORS.length ? SID_COLORS[lcID] : Color.blue);
    else if(_currentLineColorSetKey.equals(OCCTYPE)) return (lcID>=0 && lcID<SID_COLORS.length ? SID_COLORS[lcID] : Color.blue);
    else if(_currentLineColorSetKey.equals(STREAM)) return (lcID>=0 && lcID<SID_COLORS.length ? SID_COLORS[lcID] : Color.blue);
    else if(_currentLineColorSetKey.equals(MODULE)) return (lcID>=0 && lcID<SID_COLORS.length ? SID_COLORS[lcID] : Color.blue);
    else if(_currentLineColorSetKey.equals(DAMREACH)) return (lcID>=0 && lcID<SID_COLORS.length ? SID_COLORS[lcID] : Color.blue);
    else {
      // must be an attribute choice
      RGBColorContour cc=new RGBColorContour();
      // Fallback range and value, used only when the key matches no attribute choice below.
      double min=0,max=10;
      int val=5;
      
      if(_currentLineColorSetKey.equals(VALSTRUCT))
      {
        min=dl.getMinValStructure();
        max=dl.getMaxValStructure();
        val=lcID;
      }else if(_currentLineColorSetKey.equals(VALCONT))
      {
        min=dl.getMinValContent();
        max=dl.getMaxValContent();
        val=lcID;
      }else if(_currentLineColorSetKey.equals(VALOTHER))
      {
        min=dl.getMinValOther();
        max=dl.getMaxValOther();
        val=lcID;
      }else if(_currentLineColorSetKey.equals(VALTOTAL))
      {
        min=dl.getMinValTotal();
        max=dl.getMaxValTotal();
        val=lcID;
      }else if(_currentLineColorSetKey.equals(DAMSTRUCT))
      {
        min=dl.getMinValStructure();
        max=dl.getMaxValStructure();
        val=lcID;
      }else if(_currentLineColorSetKey.equals(DAMCONT))
      {
        min=dl.getMinValContent();
        max=dl.getMaxValContent();
        val=lcID;
      }else if(_currentLineColorSetKey.equals(DAMOTHER))
      {
        min=dl.getMinValOther();
        max=dl.getMaxValOther();
        val=lcID;
      }else if(_currentLineColorSetKey.equals(DAMTOTAL))
      {
        min=dl.getMinValTotal();
        max=dl.getMaxValTotal();
        val=lcID;
      }
      cc.setMinValue(min);
      cc.setMaxValue(max);
      // lcID is treated as a fraction of 255 of the range: with min 0, max 1000 and lcID 51 the
      // value is 200; with the fallback range and a key that matches nothing, 0 + 10 * 5 / 255 is
      // about 0.196.
      double interpVal=min+((max-min)*((double)val/(double)255));
      lineColor=cc.getColor(interpVal);
    }

    return lineColor;
  }
  
  /**
   * Same rules as getStructLineColor, driven by _currentFillColorSetKey and fcID.
   */
  public Color getStructFillColor( int fcID, StructureDataList dl)
  {
    Color fillColor = SID_COLORS[0];
    
    short colorID=0;
    boolean colorIDSet = true;
    if(_currentFillColorSetKey.equals(DEFAULT)) colorID = 0;
    else if(_currentFillColorSetKey.equals(DAMCAT)) return (fcID>=0 && fcID<SID_COLORS.length ? SID_COLORS[fcID] : Color.blue);
    else if(_currentFillColorSetKey.equals(OCCTYPE)) return (fcID>=0 && fcID<SID_COLORS.length ? SID_COLORS[fcID] : Color.blue);
    else if(_currentFillColorSetKey.equals(STREAM)) return (fcID>=0 && fcID<SID_COLORS.length ? SID_COLORS[fcID] : Color.blue);
    else if(_currentFillColorSetKey.equals(MODULE)) return (fcID>=0 && fcID<SID_COLORS.length ? SID_COLORS[fcID] : Color.blue);
    else if(_currentFillColorSetKey.equals(DAMREACH)) return (fcID>=0 && fcID<SID_COLORS.length ? SID_COLORS[fcID] : Color.blue);
    else {
      // must be an attribute choice
      RGBColorContour cc=new RGBColorContour();
      double min=0,max=10;
      int val=5;
      
      if(_currentFillColorSetKey.equals(VALSTRUCT))
      {
        min=dl.getMinValStructure();
        max=dl.getMaxValStructure();
        val=fcID;
      }else if(_currentFillColorSetKey.equals(VALCONT))
      {
        min=dl.getMinValContent();
        max=dl.getMaxValContent();
        val=fcID;
      }else if(_currentFillColorSetKey.equals(VALOTHER))
      {
        min=dl.getMinValOther();
        max=dl.getMaxValOther();
        val=fcID;
      }else if(_currentFillColorSetKey.equals(VALTOTAL))
      {
        min=dl.getMinValTotal();
        max=dl.getMaxValTotal();
        val=fcID;
      }else if(_currentFillColorSetKey.equals(DAMSTRUCT))
      {
        min=dl.getMinValStructure();
        max=dl.getMaxValStructure();
        val=fcID;
      }else if(_currentFillColorSetKey.equals(DAMCONT))
      {
        min=dl.getMinValContent();
        max=dl.getMaxValContent();
        val=fcID;
      }else if(_currentFillColorSetKey.equals(DAMOTHER))
      {
        min=dl.getMinValOther();
        max=dl.getMaxValOther();
        val=fcID;
      }else if(_currentFillColorSetKey.equals(DAMTOTAL))
      {
        min=dl.getMinValTotal();
        max=dl.getMaxValTotal();
        val=fcID;
      }
      cc.setMinValue(min);
      cc.setMaxValue(max);
      // fcID 0 maps to min and fcID 255 maps to max; values outside 0 to 255 land outside the
      // range handed to the contour.
      double interpVal=min+((max-min)*((double)val/(double)255));
      fillColor=cc.getColor(interpVal);
    }

    return fillColor;
  }

  /**
   * Returns DEFAULTSYMBOLSIZE (5.0) whatever the current size key holds.
   */
  public float getStructSymbolSize()
  {
    float size=DEFAULTSYMBOLSIZE;
    float _valueMax=2.f;
    float _valueMin=1.f;
    float value=(float)1.5;
    return size;
  }

  public Color[] getSidColors()
  {
    // Hands out the shared static array, so a caller that writes into it changes the palette for
    // every instance.
    return SID_COLORS;
  }

  public String[] getSymTypeOptions()
  {
    return SYMBOL_TYPE_CHOICES;
  }
  
  public String[] getSymSizeOptions(boolean includeAll)
  {
    if(includeAll) return SYMBOL_SIZE_CHOICES_ALL;
    else return SYMBOL_SIZE_CHOICES_VAL; 
  }

  public int getTypeSetID()
  {
    return getID( _currentTypeSetKey);
  }

  public int getLineColorSetID()
  {
    return getID( _currentLineColorSetKey);
  }

  public int getFillColorSetID()
  {
    return getID( _currentFillColorSetKey);
  }

  public int getSymbolSizeSetID()
  {
    return getID( _currentSymbolSizeKey);
  }

  /**
   * A null key or one matching no choice string gives DEFAULTID, so an unknown key read from file
   * reports the same ID as Default.
   */
  private int getID( String key)
  {
    if(key==null) return DEFAULTID;
    if(key.equals(DEFAULT)) return DEFAULTID;
    if(key.equals(DAMCAT)) return DAMCATID;
    if(key.equals(OCCTYPE)) return OCCTYPEID;
    if(key.equals(STREAM)) return STREAMID;
    if(key.equals(MODULE)) return MODULEID;
    if(key.equals(DAMREACH)) return DAMREACHID;
    if(key.equals(VALSTRUCT)) return VALSTRUCTID;
    if(key.equals(VALCONT)) return VALCONTID;
    if(key.equals(VALOTHER)) return VALOTHERID;
    if(key.equals(VALTOTAL)) return VALTOTALID;
    if(key.equals(DAMSTRUCT)) return DAMSTRUCTID;
    if(key.equals(DAMCONT)) return DAMCONTID;
    if(key.equals(DAMOTHER)) return DAMOTHERID;
    if(key.equals(DAMTOTAL)) return DAMTOTALID;
    return DEFAULTID;
  }

  /**
   * Drops every existing per-choice table and gives each choice a fresh empty Hashtable; a null
   * array leaves the sets empty.
   */
  public void initSymbolTypes( String[] typeChoices) 
  {
    _symbolTypeSets.clear();
    if(typeChoices==null)  return;
    for(int i=0;i<typeChoices.length;i++) {
        Hashtable ra = new Hashtable();
      _symbolTypeSets.put( typeChoices[i], ra);
    }
  } 
  
  public void updateSymbolTypes( String[] typeChoices)
  {
    if(typeChoices==null) {
      initSymbolTypes(null);
      return;
    }
    // remove typesetkeys that are no longer valid
    Hashtable htmp = new Hashtable();
    // Builds the new set in a temporary table so a choice that stays keeps its existing Hashtable,
    // a new choice gets an empty one, and a choice no longer listed is dropped; null entries are
    // skipped and duplicates collapse to one key.
    for(int i=0;i<typeChoices.length;i++) {
      if(typeChoices[i]==null) continue;
      Hashtable rv = (Hashtable)_symbolTypeSets.get(typeChoices[i]);
      if(rv==null) rv = new Hashtable();
      htmp.put( typeChoices[i], rv);
    }
    // Refills the same Hashtable instance instead of replacing the field, so other holders of the
    // reference see the new keys.
    _symbolTypeSets.clear();
    for(Enumeration e=htmp.keys();e.hasMoreElements();) {
       String key = (String)e.nextElement();
       _symbolTypeSets.put(key, htmp.get(key));
    }
  }
  
  /**
   * Writes one name=value line per setting; read matches these exact names.
   */
  public void write( BufferedWriter out) throws IOException
  {
    RMAIO.fout( out, "CurrentTypeSetKey="+_currentTypeSetKey);
    RMAIO.fout( out, "CurrentLineColorSetKey="+_currentLineColorSetKey);
    RMAIO.fout( out, "CurrentFillColorSetKey="+_currentFillColorSetKey);
    RMAIO.fout( out, "CurrentSymbolSizeKey="+_currentSymbolSizeKey);
    
    RMAIO.fout( out, "MinSize="+_minSize);
    RMAIO.fout( out, "MaxSize="+_maxSize);

    // read stops at this marker, so it must stay last and be written after every setting.
    RMAIO.fout( out, "SidSystemGlyphPropertiesEnd");
  }

  /**
   * Consumes lines up to the marker written by write; each line is split on "=", names it doesn't
   * know are skipped, and a setting with no line keeps its current value.
   */
  public void read( BufferedReader input) throws IOException
  {
    String line = input.readLine();
    while(line.indexOf("SidSystemGlyphPropertiesEnd")<0) {
      String type = RMAIO.getType( line, "=");
      String param = RMAIO.getParam( line, "=");
      if(type.compareTo("CurrentTypeSetKey")==0)
        _currentTypeSetKey = param;
      else if(type.compareTo("CurrentLineColorSetKey")==0)
        _currentLineColorSetKey = param;
      else if(type.compareTo("CurrentFillColorSetKey")==0)
        _currentFillColorSetKey = param;
      else if(type.compareTo("CurrentSymbolSizeKey")==0)
        _currentSymbolSizeKey = param;
      else if(type.compareTo("MinSize")==0)
        _minSize=RMAIO.parseFloat( param);
      else if(type.compareTo("MaxSize")==0)
        _maxSize=RMAIO.parseFloat( param);
      // Advances before the next check, so the marker line is consumed and the reader is left just
      // past it.
      line = input.readLine();
    }
  }
}
