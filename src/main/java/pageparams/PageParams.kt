package pageparams

/** What a login page is opened with. */
class PageParams
