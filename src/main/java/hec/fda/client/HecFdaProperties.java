/*
 * Properties read through the base class from hec.fda.properties; createProperties hands back the
 * given defaults unchanged.
 */
package hec.fda.client;

import hec.properties.HECRemoteProperties;

import java.util.Properties;

public class HecFdaProperties extends HECRemoteProperties
{
	private static final String PROP_FILENAME = "hec.fda.properties";

	public HecFdaProperties()
	{
		super(PROP_FILENAME);
	}

	public Properties createProperties(Properties defaultProperties)
	{
		return defaultProperties;
	}
}
