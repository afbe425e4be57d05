/*
 * Keeps one process-wide InfoLoader in a static field, set and read through static methods; the
 * field is null until setInfoLoader runs. The instance methods here return empty strings and a
 * null container.
 */
package hec.fda.model;

/**
 * This is just a stub class right now.
 */
public class InfoLoader {
    static InfoLoader m_infoLoader;
    public static void setInfoLoader(InfoLoader loader){
        m_infoLoader = loader;
    }
    public static InfoLoader getInfoLoader(){
        return m_infoLoader;
    }
    public String getInventoryGlyphClassName(){
        return "";
    }
    public String getStructureClassName(){
        return "";
    }
    public IGlobalStructureContainer createGlobalStructureContainer(IStructureDataList dataList, long[] commonStructureIds){
        return null;
    }
}
