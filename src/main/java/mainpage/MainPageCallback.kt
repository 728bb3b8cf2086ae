package mainpage

/** An event a main-page switch hands on to the tab it opens (posted on RxBus after the switch). */
interface MainPageCallback
