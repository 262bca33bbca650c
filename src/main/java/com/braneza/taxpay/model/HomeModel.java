package com.braneza.taxpay.model;

import java.util.ArrayList;

/**
 * The home tab's data: the list the home adapter is given.
 */
public class HomeModel {
    public ArrayList playersList = new ArrayList();
}
