// Stand-in for the maker's SDK (com.renrafen.lib, not served here): the SDK's domain settings,
// which hold nothing here since no server of the maker is contacted.
package com.renrafen.lib.config.domain;

public class AmberDomainConfig {
}
