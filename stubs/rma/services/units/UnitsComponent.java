// Stand-in for the framework interface rma.services.units.UnitsComponent: a component that can show its values in another unit system.
package rma.services.units;

public interface UnitsComponent
{
    String getDisplayUnitsString(int unitSystem);

    void setDisplayUnitsSystem(int unitSystem);

    void setDisplayScaleFactor(int paramId, double scaleFactor);
}
