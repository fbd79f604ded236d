package adapter;

/**
 * One row of the sensor list: the texts SensorListFragment fills in for a sensor.
 */
public class SensorInfo {
    /**
     * Each field fills one TextView of the row in SensorAdapter, as it stands.
     */
    public String name;
    public String vendor;
    public String type;
    public String wakeUp;
    public String power;
}
